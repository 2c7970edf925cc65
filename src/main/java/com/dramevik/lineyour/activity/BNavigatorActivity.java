/*
 * Hosts the navigation SDK's view, which is built from this activity's launch extras, and ends the
 * navigation session when the screen is destroyed.
 */
package com.dramevik.lineyour.activity;

import android.os.Bundle;

import com.baidu.navisdk.BNavigator;
import com.dramevik.lineyour.base.BaseActivity;

/**
 * 导航界面：显示导航 SDK 按启动时的配置参数给出的导航视图，关闭时结束导航
 */
public class BNavigatorActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK's init returns the view to show, so the navigation settings must arrive as
		// intent extras.
		setContentView(BNavigator.getInstance().init(this, getIntent().getExtras()));
	}

	@Override
	protected void onDestroy() {
		// Navigation is stopped before the base class tears the activity down.
		BNavigator.getInstance().quitNav();
		super.onDestroy();
	}
}
