package com.dramevik.lineyour.activity;

import com.dramevik.lineyour.base.BaseActivity;

public class EditChatActivity extends BaseActivity {
	public void photo() {
	}
}
