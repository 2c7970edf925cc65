/*
 * Logs a user in by phone number and SMS code. The code button checks the number, starts a
 * 60-second resend countdown driven by a Timer that posts to the handler once a second, and
 * fetches the code in the background. The number and the returned code are kept in phoneNum and
 * phoneCaptcha. Submit requires a prior request, an unchanged number and a typed code equal to the
 * fetched one. It then loads the user in the background, stores it in the application, opens
 * ReiconActivity when the register flag is "1", and goes back.
 */
package com.dramevik.lineyour.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dramevik.lineyour.base.BaseActivity;
import com.dramevik.lineyour.base.BaseApplication;
import com.dramevik.lineyour.base.BaseToast;
import com.dramevik.lineyour.bean.User;
import com.dramevik.lineyour.services.SpotsServices;

import java.util.Timer;
import java.util.TimerTask;

public class LoginOrRegister extends BaseActivity {

	Button yzmButton = null;
	Button login_submit = null;
	EditText login_yzm = null;
	EditText login_sjh = null;
	/**
	 * Set once a code request passes validation and never reset; submit refuses to run until it is
	 * true.
	 */
	boolean getYZM = false;
	private boolean isRegister = true;
	private Timer timer;
	/**
	 * Seconds shown on the resend button; it runs from 60 down and resets to 60 when it reaches
	 * -1.
	 */
	private int num = 60;
	/**
	 * Stays empty until a fetch returns a non-empty code. Submit rejects an empty typed code
	 * first, so an empty value here never matches.
	 */
	private String phoneCaptcha = "";
	/**
	 * The number the code was requested for; submit rejects the form if the field has been edited
	 * since.
	 */
	private String phoneNum = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_register);
		init();
	}

	@Override
	protected void initView() {
		super.initView();
		yzmButton = (Button) findViewById(R.id.login_yzm_b);
		login_submit = (Button) findViewById(R.id.login_submit);
		login_yzm = (EditText) findViewById(R.id.login_yzm);
		login_sjh = (EditText) findViewById(R.id.login_sjh);

	}

	@Override
	protected void initHandler() {
		super.initHandler();
		handler = new Handler() {

			// Ticks once per second while the captcha resend countdown runs
			public void handleMessage(Message msg) {
				// Text is set before the decrement: the first tick shows 60 and the 61st shows 0.
				// Then num becomes -1, the button is re-enabled and the timer is cancelled, about
				// 60 seconds after the click.
				yzmButton.setText(num + "秒再发送");
				num--;
				if (num == -1) {
					yzmButton.setClickable(true);
					yzmButton.setBackgroundResource(R.drawable.login_yzm_not_down);
					yzmButton.setText("获取验证码");
					num = 60;
					timer.cancel();
				}
			}
		};
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void initEvent() {
		super.initEvent();
		yzmButton.setOnClickListener(this);
		login_submit.setOnClickListener(this);

		TextWatcher mTextWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Hides the keyboard once the code field holds 6 or more characters.
				if (s.toString().length() >= 6) {
					closeInputMethod();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		login_yzm.addTextChangedListener(mTextWatcher);
	}

	@Override
	protected void onDestroy() {
		// Cancelling here stops the timer thread from posting ticks after the screen is gone.
		if (timer != null)
			timer.cancel();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.login_yzm_b:
			final String inputNum = login_sjh.getText().toString();
			if (inputNum == null || inputNum.isEmpty()
					|| inputNum.trim().length() == 0) {
				BaseToast.makeText(this, "手机号码为空!", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// Only a length below 11 is rejected; longer input and non-digit characters pass this
			// check.
			if (inputNum.length() < 11) {
				BaseToast.makeText(this, "请输入11位手机号码!", Toast.LENGTH_SHORT)
						.show();
				return;
			}

			getYZM = true;
			login_sjh.setFocusable(false);
			login_sjh.setFocusableInTouchMode(false);
			login_yzm.setFocusable(true);
			login_yzm.setFocusableInTouchMode(true);
			login_sjh.setFocusable(true);
			login_sjh.setFocusableInTouchMode(true);
			yzmButton.setClickable(false);
			yzmButton.setBackgroundResource(R.drawable.login_yzm_down);
			final TimerTask task = new TimerTask() {
				public void run() {
					handler.sendEmptyMessage(0);
				}
			};
			// Daemon timer with the first tick at once and then every 1000 ms. A new Timer is
			// built per click, but the button is unclickable while a countdown runs.
			timer = new Timer(true);
			timer.schedule(task, 0, 1000);

			phoneNum = inputNum;
			new AsyncTask<Void, Void, String>() {

				@Override
				protected void onPreExecute() {
					super.onPreExecute();

				}

				@Override
				protected String doInBackground(Void... params) {
					String mString = "";
					// Runs off the main thread. A null or empty result is reported as a failure,
					// but the countdown keeps running regardless.
					mString = SpotsServices.getPhoneCode(inputNum);
					return mString;
				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);

					if (result == null || result.isEmpty()) {
						BaseToast.makeText(LoginOrRegister.this, "获取验证码失败!",
								Toast.LENGTH_SHORT).show();
					} else {
						phoneCaptcha = result;
					}
				}
			}.execute();
			break;
		case R.id.login_submit:
			if (!getYZM) {
				BaseToast
						.makeText(this, "请获取验证码!", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			if (login_sjh.getText().toString() == null
					|| login_sjh.getText().toString().trim().length() == 0) {
				BaseToast.makeText(this, "手机号码为空!", Toast.LENGTH_SHORT)
						.show();
				return;
			}

			if (login_sjh.getText().toString().length() < 11) {
				BaseToast.makeText(this, "请输入11位手机号码!", Toast.LENGTH_SHORT)
						.show();
				return;
			}

			if ((login_yzm.getText().toString() == null || login_yzm.getText()
					.toString().isEmpty())) {
				BaseToast.makeText(this, "验证码为空!", Toast.LENGTH_SHORT)
						.show();
				return;
			}

			// Compared against the number saved when the code was requested, not against the one
			// currently typed.
			if (!phoneNum.equals(login_sjh.getText().toString())) {
				BaseToast.makeText(this, "手机号码不对!", Toast.LENGTH_SHORT)
						.show();
				return;
			}

			if (!phoneCaptcha.equals(login_yzm.getText().toString())) {
				BaseToast.makeText(this, "验证码不对!", Toast.LENGTH_SHORT)
						.show();
				return;
			}

			new AsyncTask<Void, Void, User>() {

				protected void onPreExecute() {
					super.onPreExecute();
					loadingDialogShow();
				}

				@Override
				protected User doInBackground(Void... params) {
					User mUser = null;
					mUser = SpotsServices.Login(phoneNum);
					return mUser;

				}

				@Override
				protected void onPostExecute(User result) {
					super.onPostExecute(result);
					loadingDismiss();
					if (result == null) {
						BaseToast.makeText(LoginOrRegister.this,
								"获取用户信息失败!", Toast.LENGTH_SHORT).show();
					} else {
						BaseApplication.getInstance().setUser(result);

						// A register flag of "1" starts ReiconActivity before back() is called on
						// this screen.
						if (result.getRegister().equals("1")) {
							Intent intent = new Intent();
							intent.setClass(LoginOrRegister.this,
									ReiconActivity.class);
							startActivity(intent);
						}

						back();
					}
				}
			}.execute();

			break;
		default:
			break;
		}
	}

	/**
	 * Delegates to the base back(); the view argument is not used.
	 */
	public void back(View view) {

		super.back();
	}

	public void closeInputMethod() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when the input method is active and the focused view has a
		// window token.
		boolean isOpen = imm.isActive();
		if (isOpen) {
			IBinder windowToken = getCurrentFocus().getWindowToken();
			if (windowToken != null)
				imm.hideSoftInputFromWindow(windowToken,
						InputMethodManager.HIDE_NOT_ALWAYS);
		}

	}
}
