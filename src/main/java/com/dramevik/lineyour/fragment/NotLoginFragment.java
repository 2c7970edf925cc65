/*
 * The button calls startActivityForResult on the host Activity, not on this fragment, so the
 * result arrives in that Activity's onActivityResult with LineyourDefault.PASS_CARD_NO_LOGIN as
 * its request code.
 */
package com.dramevik.lineyour.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dramevik.lineyour.activity.LoginOrRegister;
import com.dramevik.lineyour.activity.R;
import com.dramevik.lineyour.base.BaseFragment;
import com.dramevik.lineyour.constant.LineyourDefault;

/**
 * 未登录时的护照卡页：登录按钮经由所在 Activity 打开登录页，返回时 HomeActivity 按请求码 2 切到护照卡列表
 */
public class NotLoginFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		init(inflater.inflate(R.layout.not_login_menu_data, container, false));
		return view;
	}

	@Override
	protected void initEvent() {
		super.initEvent();
		view.findViewById(R.id.menu_go_login).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), LoginOrRegister.class);
				// Calling it on the Activity means the Activity, not this fragment, receives the
				// result.
				getActivity().startActivityForResult(intent, LineyourDefault.PASS_CARD_NO_LOGIN);
			}
		});
	}
}
