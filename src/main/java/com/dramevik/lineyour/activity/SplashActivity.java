/*
 * Shows a splash screen and drives startup through a Handler state machine that ends on either the
 * guide screen or the home screen. After the server check, a SUCCESS message starts location and
 * LOCATION_OK starts login. FAIL, LOGIN_OK and LOGIN_ER all lead to init, which reads a first-run
 * flag and posts a delayed GO_GUIDE or GO_HOME.
 */
package com.dramevik.lineyour.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dramevik.lineyour.base.BaseActivity;
import com.dramevik.lineyour.constant.LineyourDefault;
import com.rentetia.lineyour.net_state_listener.NetStateToast;

/**
 * 页面跳转类 跳转到引导页面或者跳转到主界面
 */
public class SplashActivity extends BaseActivity {

	private final int GO_HOME = 1000;
	private final int GO_GUIDE = 1001;
	// 延迟1.5秒
	private long SPLASH_DELAY_MILLIS = 1500;
	private String SHAREDPREFERENCES_NAME = "first_pref";
	/**
	 * 判断是不是首次进入,用于是否显示引导页面
	 */
	boolean isFirstIn = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		NetStateToast.initNetStateToastShow(this);
		// The handler is assigned before checkServerState runs, and init posts its delayed
		// messages through it.
		setHandler();
		checkServerState();
	}

	/**
	 * 设置Handler
	 */
	private void setHandler() {
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case LineyourDefault.LOCATION_OK:
					login();
					break;
				case LineyourDefault.LOGIN_OK:
					init();
					break;
				case LineyourDefault.LOGIN_ER:
					init();
					break;
				case LineyourDefault.SUCCESS:
					loaction();
					break;
				case LineyourDefault.FAIL:
					init();
					break;
				case GO_HOME:
					goHome();
					break;
				case GO_GUIDE:
					goGuide();
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	/** 
	 * 初始化界面，统一判断跳转
	 */
	@Override
	protected void init() {
		// 读取SharedPreferences中需要的数据
		SharedPreferences preferences = getSharedPreferences(
				SHAREDPREFERENCES_NAME, MODE_PRIVATE);

		// 取得相应的值，如果没有该值，说明还未写入，用true作为默认值
		isFirstIn = preferences.getBoolean("isFirstIn", true);

		// 判断程序与第几次运行，如果是第一次运行则跳转到引导界面，否则跳转到主界面
		if (!isFirstIn) {
			// 主页,延迟后跳转到HomeActivity
			handler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
		} else {
			// Either branch posts after 1500 ms, so the splash stays visible at least that long
			// once init runs; handleMessage then dispatches GO_GUIDE to goGuide.
			handler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
		}
	}

	/**
	 * 跳转到引到页面
	 */
	private void goGuide() {
		Intent intent = new Intent();
		intent.setClass(SplashActivity.this, GuideAcitivity.class);
		startActivity(intent);
		// Finishing removes the splash from the back stack, so pressing back on the next screen
		// does not return here; goHome does the same.
		SplashActivity.this.finish();
	}

	/**
	 * 跳转到主页面
	 */
	private void goHome() {
		Intent intent = new Intent();
		intent.setClass(SplashActivity.this, HomeActivity.class);
		startActivity(intent);
		SplashActivity.this.finish();
	}
}
