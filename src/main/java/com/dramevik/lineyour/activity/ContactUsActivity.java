/*
 * Shows four contact entries and opens a matching app when one is tapped, using the entry's
 * displayed text as the address. Every tap goes through the base class's onClick and then through
 * one switch on the view id.
 */
package com.dramevik.lineyour.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dramevik.lineyour.base.BaseActivity;

/**
 * 联系我们：电话、邮箱、微博、微信，各条目的文字即其地址
 */
public class ContactUsActivity extends BaseActivity {

	private TextView phone, mail, weibo, weixin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_us);
		init();
	}

	@Override
	protected void initView() {
		super.initView();
		phone = (TextView) findViewById(R.id.go_phone);
		mail = (TextView) findViewById(R.id.go_emil);
		weibo = (TextView) findViewById(R.id.go_weibo);
		weixin = (TextView) findViewById(R.id.go_weixin);
	}

	@Override
	protected void initEvent() {
		super.initEvent();
		phone.setOnClickListener(this);
		mail.setOnClickListener(this);
		weibo.setOnClickListener(this);
		weixin.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The address comes from the tapped view's own text, so changing a label in the layout
		// also changes where the intent points.
		String address = ((TextView) v).getText().toString();
		Intent intent;
		switch (v.getId()) {
		case R.id.go_phone:
			// ACTION_DIAL only fills in the dialer, and the user still has to place the call.
			intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + address));
			break;
		case R.id.go_emil:
			intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
			break;
		// The Weibo and Weixin entries land here. Their text is parsed as a complete URI, such as
		// a web address that includes its scheme.
		default:
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(address));
			break;
		}
		startActivity(intent);
	}

	/**
	 * Takes a View so it has the shape of a click handler, and passes straight to the base back
	 * behaviour.
	 */
	public void back(View v) {
		super.back();
	}
}
