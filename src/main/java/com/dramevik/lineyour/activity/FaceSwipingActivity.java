package com.dramevik.lineyour.activity;

import com.dramevik.lineyour.base.BaseActivity;

public class FaceSwipingActivity extends BaseActivity {
	public static int pictureSizeWidth;
	public static int pictureSizeHeight;
}
