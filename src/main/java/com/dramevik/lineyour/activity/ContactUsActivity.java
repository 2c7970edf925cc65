package com.dramevik.lineyour.activity;

import com.dramevik.lineyour.base.BaseActivity;

public class ContactUsActivity extends BaseActivity {
}
