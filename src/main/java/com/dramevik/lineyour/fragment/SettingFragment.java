/*
 * Builds a settings screen with two tappable rows: one opens a share panel and the other opens a
 * contact screen. onCreateView inflates the layout, then initView looks up the rows and prepares a
 * bottom-anchored dialog, and then initEvent wires the clicks and touch feedback. initEvent needs
 * the views and the dialog that initView creates. A shared TouchEvent listener swaps each row's
 * icons and text color while it is pressed, and the ViewHolder keeps the looked-up widgets for
 * both steps.
 */
package com.dramevik.lineyour.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dramevik.lineyour.activity.ContactUsActivity;
import com.dramevik.lineyour.activity.R;

import java.io.Serializable;

public class SettingFragment extends Fragment implements Serializable {

	private static final long serialVersionUID = 1L;
	private Activity act;
	ViewHolder holder;
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The activity is cached first because initView and the click handlers use it to build the
		// dialog and start other screens.
		act = getActivity();
		holder = new ViewHolder();
		view = inflater.inflate(R.layout.setting, container, false);
		initView();
		initEvent();
		return view;
	}

	private void initView() {
		holder.contact = (TextView) view.findViewById(R.id.set_contact);
		holder.share = (TextView) view.findViewById(R.id.set_share);
		holder.dialog = new Dialog(act, R.style.CustomDialog);
		holder.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// no title
		holder.dialog.setContentView(R.layout.share_dialog);
		Window dialogWindow = holder.dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();// 获取对话框当前的参数值
		// The dialog is anchored to the bottom and stretched to the full screen width in pixels,
		// for example 1080 on a 1080-pixel-wide display; its cancel button is wired in initEvent.
		dialogWindow.setGravity(Gravity.BOTTOM);// 对话框显示在底部，宽度铺满屏幕
		DisplayMetrics dm = getResources().getDisplayMetrics();
		lp.width = dm.widthPixels;
		dialogWindow.setAttributes(lp);
		dialogWindow.setWindowAnimations(R.style.shareDialogWindowAnim);
	}

	private void initEvent() {
		 holder.share.setOnClickListener(new View.OnClickListener() {

		 @Override
		public void onClick(View v) {
			 showShare();
			 
			 }
		});
		holder.contact.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent();
				in.setClass(act, ContactUsActivity.class);
				act.startActivity(in);
			}
		});

		// findViewById on the dialog finds the cancel button here only because initView already
		// set the dialog's content view.
		holder.dialog.findViewById(R.id.set_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				holder.dialog.dismiss();
			}
		});

		// Touch listeners sit alongside the click listeners; because onTouch returns false, the
		// click still fires after the color change.
		setEvent(holder.contact);
		setEvent(holder.share);
	}

	private void setEvent(View view) {
		view.setOnTouchListener(new TouchEvent());
	}

	/** switch item icons and text color on touch */
	class TouchEvent implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Index 0 holds the share row's icons and index 1 the contact row's, the order in
			// which initViewData reads them.
			int[] leftImgs = { R.drawable.set_share_not_down,
					R.drawable.not_down_contact };
			int[] leftDownImgs = { R.drawable.set_share_down,
					R.drawable.down_contact };
			switch (event.getAction()) {
			// Press shows the highlighted icons and orange text. Release, or a cancelled gesture,
			// restores the normal icons and grey text (102,102,102).
			case MotionEvent.ACTION_DOWN:
				initViewData(leftDownImgs, R.drawable.down,
						Color.rgb(0xff, 0x99, 0x33), (TextView) v);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				initViewData(leftImgs, R.drawable.not_down,
						Color.rgb(102, 102, 102), (TextView) v);
				break;
			}
			return false;
		}

		/**
		 * Picks the left icon by the row's id, with share taking index 0 and contact index 1, then
		 * sets the common right drawable and the text color; a view with any other id is left
		 * unchanged.
		 */
		private void initViewData(int[] leftImgs, int rightImg, int color, TextView view) {
			switch (view.getId()) {
			case R.id.set_share:
				view.setCompoundDrawablesWithIntrinsicBounds(leftImgs[0], 0, rightImg, 0);
				view.setTextColor(color);
				break;
			case R.id.set_contact:
				view.setCompoundDrawablesWithIntrinsicBounds(leftImgs[1], 0, rightImg, 0);
				view.setTextColor(color);
				break;
			}
		}

	}

	class ViewHolder {
		public TextView contact;
		public TextView share;
		public Dialog dialog;
	}

	/**
	 * 使用快捷分享完成分享
	 */
	private void showShare() {
		// The SDK is initialized with the activity on every tap before the share content is built,
		// and show then opens the share UI over that activity.
		ShareSDK.initSDK(act);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// 标题
		oks.setTitle("脸游");
		// 标题的网络链接
		oks.setTitleUrl("http://www.appsite.example");
		// 分享文本
		oks.setText("世界认识我，刷脸免费游！");
		// 图片的网络路径
		oks.setImageUrl("http://img.appsite.example/Users/show_img/app_logo.jpg");
		// 分享链接
		oks.setUrl("http://www.appsite.example");
		// 分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// 分享此内容的网站地址
		oks.setSiteUrl("http://www.appsite.example");

		oks.setSilent(true);

		oks.show(act);
	}

}
