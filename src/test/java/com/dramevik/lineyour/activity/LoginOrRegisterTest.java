/*
 * Tests the login screen against the test server: requesting an SMS code, logging in with it,
 * registering a new number, the 60-second countdown on the code button and the input checks before
 * login. The private fields phoneCaptcha (the code from the server's reply), num (the countdown)
 * and timer are read or set through reflection. tearDown cancels the timer so its thread does not
 * run past the test.
 */
package com.dramevik.lineyour.activity;

import static com.dramevik.lineyour.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.dramevik.lineyour.AppTestSupport;
import com.dramevik.lineyour.base.BaseApplication;

import java.lang.reflect.Field;
import java.util.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginOrRegisterTest {
	private BaseApplication app;
	private LoginOrRegister activity;
	private EditText phone, code;
	private Button codeButton, submit;

	@Before
	public void setUp() {
		app = AppTestSupport.freshApp();
		activity = Robolectric.buildActivity(LoginOrRegister.class).setup().get();
		phone = (EditText) activity.findViewById(R.id.login_sjh);
		code = (EditText) activity.findViewById(R.id.login_yzm);
		codeButton = (Button) activity.findViewById(R.id.login_yzm_b);
		submit = (Button) activity.findViewById(R.id.login_submit);
	}

	@After
	public void tearDown() throws Exception {
		// timer is null when no test pressed the code button.
		Timer timer = (Timer) field("timer").get(activity);
		if (timer != null)
			timer.cancel();
	}

	private Field field(String name) throws Exception {
		// getDeclaredField finds only fields declared on LoginOrRegister itself, so a renamed
		// field makes these tests throw.
		Field f = LoginOrRegister.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	/** Asks for a code for the number and returns it as the server's reply gave it to the screen. */
	private String requestCode(String number) throws Exception {
		phone.setText(number);
		codeButton.performClick();
		// Polls until phoneCaptcha is no longer the empty string, meaning the reply was stored. A
		// null value also ends the wait and is returned as null.
		idleUntil(() -> !"".equals(field("phoneCaptcha").get(activity)));
		return (String) field("phoneCaptcha").get(activity);
	}

	private void submit(String number, String typed) {
		phone.setText(number);
		// The code field takes focus before it is filled, following the user's path from number to
		// code.
		code.requestFocus();
		code.setText(typed);
		submit.performClick();
	}

	@Test
	public void rightCodeLogsInStoresUserAndCloses() throws Exception {
		String sms = requestCode("13800000001");
		// The code the server sends is six digits.
		assertTrue(sms.matches("\\d{6}"));
		submit("13800000001", sms);
		idleUntil(activity::isFinishing);
		// A known user is stored with a name and the phone number is saved. No further screen is
		// started.
		assertEquals("小王", app.getUser_2().getName());
		assertEquals("13800000001", app.getDataProvider().getPhoneNum());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void newUserIsSentOnToReicon() throws Exception {
		// The number is 139 followed by nanoTime modulo 10^8, zero-padded to eight digits. A
		// remainder of 56789012 gives 13956789012, a number the server is unlikely to know, which
		// leads to registration.
		String number = "139" + String.format("%08d", System.nanoTime() % 100000000);
		submit(number, requestCode(number));
		idleUntil(activity::isFinishing);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ReiconActivity.class.getName(), next.getComponent().getClassName());
		// A new registration is marked by register "1" and is sent on to the icon screen.
		assertEquals("1", app.getUser_2().getRegister());
		assertEquals(number, app.getDataProvider().getPhoneNum());
	}

	@Test
	public void codeButtonCountsDownFrom60ThenCanBePressedAgain() throws Exception {
		phone.setText("13800000002");
		codeButton.performClick();
		// The button stops being clickable as soon as it is pressed, before the first tick.
		assertFalse(codeButton.isClickable());
		idleUntil(() -> codeButton.getText().toString().equals("60秒再发送"));
		idleUntil(() -> codeButton.getText().toString().equals("59秒再发送"));
		// the ticks come once a real second from the Timer's thread: skip to the last one
		field("num").setInt(activity, 0);
		idleUntil(() -> codeButton.getText().toString().equals("获取验证码"));
		assertTrue(codeButton.isClickable());
		assertEquals(60, field("num").getInt(activity));
	}

	@Test
	public void phoneAndCodeAreCheckedBeforeLogin() throws Exception {
		// An empty number and then a 7-digit number are each refused with their own toast before
		// any request.
		codeButton.performClick();
		assertEquals("手机号码为空!", ShadowToast.getTextOfLatestToast());
		phone.setText("1380000");
		codeButton.performClick();
		assertEquals("请输入11位手机号码!", ShadowToast.getTextOfLatestToast());
		// Submitting before any code has been requested is refused.
		submit("13800000001", "123456");
		assertEquals("请获取验证码!", ShadowToast.getTextOfLatestToast());

		String sms = requestCode("13800000001");
		// The code is tied to the number it was requested for, so a different number is refused.
		submit("13800000003", sms);
		assertEquals("手机号码不对!", ShadowToast.getTextOfLatestToast());
		// The wrong code is always different from sms: 111111 if sms happens to be 000000,
		// otherwise 000000.
		submit("13800000001", sms.equals("000000") ? "111111" : "000000");
		assertEquals("验证码不对!", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// No refused attempt stores a user or closes the screen.
		assertNull(app.getUser_2());
	}
}
