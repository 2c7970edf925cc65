/*
 * Shows one content fragment at a time in the spots_content area and switches between them through
 * a left-side menu dialog. The frm and title fields hold the next fragment and header text, and
 * setFragment applies both to the screen. The menu dialog is built once by leftMenuShow and then
 * reused. onResume and leftMenuShow refresh its login, edit and avatar views from the
 * application's current user. A back press only warns the first time and leaves on the second.
 * setFragment uses views found in initView, so initView must have run before initData calls it.
 */
package com.dramevik.lineyour.activity;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dramevik.lineyour.base.BaseActivity;
import com.dramevik.lineyour.base.BaseApplication;
import com.dramevik.lineyour.base.BaseToast;
import com.dramevik.lineyour.bean.SpotList;
import com.dramevik.lineyour.constant.LineyourDefault;
import com.dramevik.lineyour.fragment.CollectionFragment;
import com.dramevik.lineyour.fragment.MPassFragment;
import com.dramevik.lineyour.fragment.NotLoginFragment;
import com.dramevik.lineyour.fragment.SettingFragment;
import com.dramevik.lineyour.fragment.SpotsFragment;
import com.dramevik.lineyour.img.cache.SetImage;
import com.dramevik.lineyour.utils.ImageUtils;
import com.dramevik.lineyour.utils.Utils;
import com.dramevik.lineyour.view.RoundImageView;

import java.util.List;

public class HomeActivity extends BaseActivity {

	/**
	 * Avatar inside the menu dialog. It stays null until leftMenuShow first builds the dialog,
	 * which is why onResume only touches it when dialog is non-null.
	 */
	private RoundImageView icon;
	private ImageButton user_button, search_button;
	private TextView setting, pass, collection, home;
	/**
	 * The fragment the next setFragment call will show. Setting it to null turns setFragment into
	 * a no-op. It also forces the next menu choice to build a new instance, because instanceof
	 * fails on null.
	 */
	private Fragment frm = null;
	/**
	 * The left menu. It is null until the first leftMenuShow call, and leftMenuOnClick ignores
	 * every click while it is null.
	 */
	private Dialog dialog;
	/**
	 * Only stored and returned through getList and setList; nothing else in this class reads it.
	 */
	private List<SpotList> list;
	/**
	 * Header text that setFragment copies into homeTitle together with the fragment swap.
	 */
	private String title;
	private ImageView titleShadow;

	private TextView homeTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		init();
	}

	/**
	 * Returns without doing anything when frm is null. The search button shows only for
	 * SpotsFragment and the title shadow for every other fragment. replace removes whatever
	 * fragment spots_content held before, and commit schedules the change rather than running it
	 * at once.
	 */
	private void setFragment() {
		if (frm != null) {
			if (frm instanceof SpotsFragment) {
				search_button.setVisibility(View.VISIBLE);
				titleShadow.setVisibility(View.GONE);
			} else {
				search_button.setVisibility(View.GONE);
				titleShadow.setVisibility(View.VISIBLE);
			}

			homeTitle.setText(title);
			FragmentManager fm = getFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			transaction.replace(R.id.spots_content, frm);
			transaction.commit();
		}
	}

	@Override
	public void initView() {
		homeTitle = (TextView) findViewById(R.id.home_title);
		user_button = (ImageButton) findViewById(R.id.home_user_button);
		search_button = (ImageButton) findViewById(R.id.home_search_button);
		titleShadow = (ImageView) findViewById(R.id.home_title_shadow);
		// Created here but only put on screen when initData calls setFragment.
		frm = new SpotsFragment();
	}

	@Override
	protected void initHandler() {
		super.initHandler();
		// Only LineyourDefault.FAIL shows a toast; every other message code is ignored.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case LineyourDefault.FAIL:
					Toast.makeText(BaseApplication.getInstance(), "未获取到网络数据!", Toast.LENGTH_LONG).show();
					break;
				}
			}
		};
	}

	@Override
	public void initData() {
		// Must be set before setFragment, because setFragment writes title into the header.
		title = "脸游 - 精选";
		setFragment();
	}

	@Override
	public void initEvent() {
		user_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				leftMenuShow();
			}
		});
		search_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(HomeActivity.this, SearchActivity.class);
				startActivity(intent);
			}
		});
		// The handler reacts only to LineyourDefault.FAIL, so this message with code 0 does
		// something only if that constant equals 0.
		handler.sendEmptyMessage(0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		// Cleared on every start, so coming back to this screen needs two back presses again
		// before it exits.
		isExit = false;
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// While the menu is open, the login and edit buttons are recomputed, since a login or
		// rename screen may have changed the user while this activity was paused.
		if (dialog != null) {
			if (dialog.isShowing()) {
				Button loginButton = (Button) dialog
						.findViewById(R.id.tab_menu_user_name);
				Button editorButton = (Button) dialog
						.findViewById(R.id.tab_editor_user_name);
				if (BaseApplication.getInstance().getUser_2() == null) {
					loginButton.setVisibility(View.VISIBLE);
					editorButton.setVisibility(View.GONE);
				} else {
					loginButton.setVisibility(View.GONE);
					editorButton.setText(BaseApplication.getInstance()
							.getUser_2().getName());
					editorButton.setVisibility(View.VISIBLE);
				}
			}
		}

		// The avatar is refreshed whenever the menu exists and a user is logged in, even when the
		// menu is hidden. The literal text "null" counts as no icon and falls back to the default
		// drawable.
		if (dialog != null
				&& BaseApplication.getInstance().getUser_2() != null) {
			String url = BaseApplication.getInstance().getUser_2().getIcon();
			if (url != null && !url.equals("null")) {
				showImageView(icon, url);
			} else
				icon.setImageResource(R.drawable.icon);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only PASS_CARD_NO_LOGIN is handled, whatever resultCode came back. The header title is
		// not changed here, so it keeps its previous text.
		switch (requestCode) {
		case LineyourDefault.PASS_CARD_NO_LOGIN:
			frm = new MPassFragment();
			setFragment();
			break;
		}
	}

	public void leftMenuOnClick(View view) {
		if (dialog != null) {
			Intent intent = null;
			switch (view.getId()) {
			// ReiconActivity opens only for a logged-in user. Otherwise the toast shows and intent
			// stays null, so the check below starts nothing.
			case R.id.tab_menu_user_icon:
				if (BaseApplication.getInstance().getUser_2() != null) {
					intent = new Intent();
					intent.setClass(HomeActivity.this, ReiconActivity.class);
				} else {
					BaseToast.makeText(HomeActivity.this, "请先登录！",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.tab_menu_home:
				dialog.dismiss();
				// If a SpotsFragment is already current, the same instance is kept and setFragment
				// replaces it with itself.
				if (!(frm instanceof SpotsFragment)) {
					if (frm != null)
						frm = null;
					frm = new SpotsFragment();
				}
				// Each tab case restyles all four items: the chosen one gets its down drawables
				// and orange (255, 153, 51), the others grey (102, 102, 102).
				initViewData(R.drawable.down_home, R.drawable.down, home,
						Color.rgb(0xff, 0x99, 0x33));
				initViewData(R.drawable.not_down_pass, R.drawable.not_down,
						pass, Color.rgb(0x66, 0x66, 0x66));
				initViewData(R.drawable.not_down_collection,
						R.drawable.not_down, collection,
						Color.rgb(0x66, 0x66, 0x66));
				initViewData(R.drawable.not_down_setting, R.drawable.not_down,
						setting, Color.rgb(0x66, 0x66, 0x66));
				title = "脸游 - 精选";
				break;
			case R.id.tab_menu_pass:
				dialog.dismiss();
				// The choice depends on login state. For example, if NotLoginFragment is current
				// and the user has since logged in, the instanceof test fails and a new
				// MPassFragment is built.
				if (!(frm instanceof MPassFragment)) {
					if (frm != null)
						frm = null;
					if (BaseApplication.getInstance().getUser_2() == null)
						frm = new NotLoginFragment();
					else
						frm = new MPassFragment();
				}
				initViewData(R.drawable.not_down_home, R.drawable.not_down,
						home, Color.rgb(0x66, 0x66, 0x66));
				initViewData(R.drawable.down_pass, R.drawable.down, pass,
						Color.rgb(0xff, 0x99, 0x33));
				initViewData(R.drawable.not_down_collection,
						R.drawable.not_down, collection,
						Color.rgb(0x66, 0x66, 0x66));
				initViewData(R.drawable.not_down_setting, R.drawable.not_down,
						setting, Color.rgb(0x66, 0x66, 0x66));
				title = "我的护照卡";
				break;
			case R.id.tab_menu_collection:
				dialog.dismiss();
				if (!(frm instanceof CollectionFragment)) {
					if (frm != null)
						frm = null;
					frm = new CollectionFragment();
				}
				initViewData(R.drawable.not_down_home, R.drawable.not_down,
						home, Color.rgb(0x66, 0x66, 0x66));
				initViewData(R.drawable.not_down_pass, R.drawable.not_down,
						pass, Color.rgb(0x66, 0x66, 0x66));
				initViewData(R.drawable.down_collection, R.drawable.down,
						collection, Color.rgb(0xff, 0x99, 0x33));
				initViewData(R.drawable.not_down_setting, R.drawable.not_down,
						setting, Color.rgb(0x66, 0x66, 0x66));
				title = "收藏";
				break;
			case R.id.tab_menu_setting:
				dialog.dismiss();
				if (!(frm instanceof SettingFragment)) {
					if (frm != null)
						frm = null;
					frm = new SettingFragment();
				}
				initViewData(R.drawable.not_down_home, R.drawable.not_down,
						home, Color.rgb(0x66, 0x66, 0x66));
				initViewData(R.drawable.not_down_pass, R.drawable.not_down,
						pass, Color.rgb(0x66, 0x66, 0x66));
				initViewData(R.drawable.not_down_collection,
						R.drawable.not_down, collection,
						Color.rgb(0x66, 0x66, 0x66));
				initViewData(R.drawable.down_setting, R.drawable.down, setting,
						Color.rgb(0xff, 0x99, 0x33));
				title = "设置";
				break;
			// frm is cleared but setFragment is not called for this id. The visible fragment stays
			// on screen, yet the next tab choice always builds a fresh one.
			case R.id.tab_menu_user_name:
				if (frm != null)
					frm = null;
				intent = new Intent();
				intent.setClass(this, LoginOrRegister.class);
				break;
			case R.id.tab_editor_user_name:
				if (frm != null)
					frm = null;
				intent = new Intent();
				intent.setClass(this, RenameActivity.class);
				break;
			// For any other id, frm is cleared and the setFragment call below then returns without
			// changing the screen.
			default:
				if (frm != null)
					frm = null;
				break;
			}
			// The three account ids only start an activity, and only when an intent was set. The
			// menu is left open for them, so onResume can refresh it on return. Every other id
			// applies frm through setFragment.
			if (view.getId() == R.id.tab_editor_user_name
					|| view.getId() == R.id.tab_menu_user_name
					|| view.getId() == R.id.tab_menu_user_icon) {
				if (intent != null) {
					startActivity(intent);
				}
			} else
				setFragment();
		}
	}

	/**
	 * leftId is the item's icon and rightId its right-hand marker, with nothing on top or bottom.
	 */
	private void initViewData(int leftId, int rightId, TextView tv, int color) {
		tv.setCompoundDrawablesWithIntrinsicBounds(leftId, 0, rightId, 0);
		tv.setTextColor(color);
	}

	protected void leftMenuShow() {
		// Built only on the first call: the content is 200 dp wide converted to pixels, full
		// height, and the window sits on the left edge.
		if (dialog == null) {
			dialog = new Dialog(this, R.style.CustomDialog);
			View v = LayoutInflater.from(this).inflate(R.layout.left_menu,
					null);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					Utils.dip2px(this, 200),
					RelativeLayout.LayoutParams.MATCH_PARENT);
			dialog.setContentView(v, params);

			Window dialogWindow = dialog.getWindow();
			dialogWindow.setGravity(Gravity.LEFT);
			dialogWindow.setWindowAnimations(R.style.dialogWindowAnim); // 添加动画

			icon = (RoundImageView) dialog.findViewById(R.id.tab_menu_user_icon);
			home = (TextView) dialog.findViewById(R.id.tab_menu_home);
			pass = (TextView) dialog.findViewById(R.id.tab_menu_pass);
			collection = (TextView) dialog
					.findViewById(R.id.tab_menu_collection);
			setting = (TextView) dialog.findViewById(R.id.tab_menu_setting);
			// Home starts out marked as selected, matching the SpotsFragment that initView
			// creates.
			initViewData(R.drawable.down_home, R.drawable.down, home,
					Color.rgb(0xff, 0x99, 0x33));
			if (BaseApplication.getInstance().getUser_2() != null) {
				String url = BaseApplication.getInstance().getUser_2().getIcon();
				if (url != null && !url.equals("null"))
					showImageView(icon, url);
			}
		}

		// Recomputed on every show, because login state can change between openings of the reused
		// dialog.
		Button loginButton = (Button) dialog
				.findViewById(R.id.tab_menu_user_name);
		Button editorButton = (Button) dialog
				.findViewById(R.id.tab_editor_user_name);
		if (BaseApplication.getInstance().getUser_2() == null) {
			loginButton.setVisibility(View.VISIBLE);
			editorButton.setVisibility(View.GONE);
		} else {
			loginButton.setVisibility(View.GONE);
			editorButton.setText(BaseApplication.getInstance().getUser_2()
					.getName());
			editorButton.setVisibility(View.VISIBLE);
		}

		dialog.show();
	}

	public List<SpotList> getList() {
		return list;
	}

	public void setList(List<SpotList> list) {
		this.list = list;
	}

	public void setPhoneNum(String phoneNum) {
		// Saved under "phoneNum" in the private "lineyou_user" preferences. commit writes
		// synchronously before returning.
		SharedPreferences.Editor mEditor = getSharedPreferences("lineyou_user",
				Context.MODE_PRIVATE).edit();
		mEditor.putString("phoneNum", phoneNum);
		mEditor.commit();
	}

	/**
	 * Set by the first back press and cleared by a touch-down or onStart, so only two presses with
	 * no touch between them exit.
	 */
	public boolean isExit = false;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			isExit = false;
		}

		// Returns false so the touch is not consumed; this only resets the back-press state.
		return false;
	}

	@Override
	public void onBackPressed() {
		if (!isExit) {
			isExit = true;
			BaseToast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT)
					.show();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Loads the image through the application's asynchronous loader. The callback crops the bitmap
	 * round with argument 2 and sets it on the ImageView held as SetImage's object. A null result
	 * leaves the current image unchanged.
	 */
	void showImageView(ImageView imageView, String url_path) {
		SetImage setImage = new SetImage(imageView) {

			@Override
			public void imageLoaded(Object imageDrawable, int state) {
				if (imageDrawable != null) {
					Bitmap mBitmap = ImageUtils.getCroppedRoundBitmap(
							(Bitmap) imageDrawable, 2);
					((ImageView) object).setImageBitmap(mBitmap);
				}

			}
		};
		BaseApplication.getInstance().asyncLoad.loadDrawable(url_path, null,
				setImage);
	}
}
