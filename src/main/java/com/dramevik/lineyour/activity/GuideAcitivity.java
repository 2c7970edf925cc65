/*
 * Shows three intro pages in a pager, with a row of dots marking the current page. The button on
 * the last page records in preferences that the guide has been seen and then opens the home
 * screen. initEvent reads the pages that initView builds, so initView must run first.
 */
package com.dramevik.lineyour.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dramevik.lineyour.adapter.SpotImgAdapter;
import com.dramevik.lineyour.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页面 首次进入时翻看三页，最后一页的按钮记下已看过并进入主界面
 */
public class GuideAcitivity extends BaseActivity implements OnPageChangeListener {

	private ViewPager vp;
	private List<View> views;
	private ImageView[] dots; // 底部小圆点，选中的为disabled
	private int currentIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		init();
	}

	@Override
	protected void initView() {
		vp = (ViewPager) findViewById(R.id.guide_viewpager);
		LayoutInflater inflater = LayoutInflater.from(this);
		views = new ArrayList<View>();
		views.add(inflater.inflate(R.layout.what_new_one, null));
		views.add(inflater.inflate(R.layout.what_new_two, null));
		views.add(inflater.inflate(R.layout.what_new_three, null));
		LinearLayout ll = (LinearLayout) findViewById(R.id.guide_dots);
		dots = new ImageView[views.size()];
		for (int i = 0; i < views.size(); i++) {
			dots[i] = new ImageView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// These margins are raw pixels, not dp.
			params.setMargins(5, 0, 5, 0);
			dots[i].setLayoutParams(params);
			// The selector draws each dot from its enabled state, so a single disabled dot marks
			// the current page.
			dots[i].setBackgroundResource(R.drawable.dot_selector);
			ll.addView(dots[i]);
		}
		currentIndex = 0;
		// Page 0 is shown first, so its dot starts out disabled.
		dots[currentIndex].setEnabled(false);
	}

	@Override
	protected void initData() {
		vp.setAdapter(new SpotImgAdapter(views));
	}

	@Override
	protected void initEvent() {
		vp.setOnPageChangeListener(this);
		// Only the last page's button gets this listener, which is why onClick does no id check.
		views.get(views.size() - 1).findViewById(R.id.bt_start_weibo).setOnClickListener(this);
	}

	/**
	 * 最后一页的按钮：记下已看过引导，进入主界面
	 */
	@Override
	public void onClick(View view) {
		// Setting "isFirstIn" to false in "first_pref" is what marks the guide as seen. commit
		// writes the change synchronously before the screen is left.
		SharedPreferences.Editor editor = getSharedPreferences("first_pref", MODE_PRIVATE).edit();
		editor.putBoolean("isFirstIn", false);
		editor.commit();
		Intent intent = new Intent();
		intent.setClass(GuideAcitivity.this, HomeActivity.class);
		startActivity(intent);
		// Finishing here means back does not return to the guide.
		finish();
	}

	@Override
	public void onPageSelected(int position) {
		// Example: moving from page 0 to page 2 re-enables dot 0 and disables dot 2, so exactly
		// one dot stays marked.
		dots[currentIndex].setEnabled(true);
		dots[position].setEnabled(false);
		currentIndex = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
