/*
 * Robolectric tests of HomeActivity's login as it runs against the application's data provider.
 * Each test gets a fresh application and a HomeActivity already taken through its full lifecycle.
 * Each then calls home.login() and polls with idleUntil, because the result arrives off the main
 * thread. tearDown puts the static BaseApplication.ISNET flag back to true, since the failure test
 * switches it off.
 */
package com.dramevik.lineyour.base;

import static com.dramevik.lineyour.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.dramevik.lineyour.AppTestSupport;
import com.dramevik.lineyour.activity.HomeActivity;
import com.dramevik.lineyour.activity.R;
import com.dramevik.lineyour.constant.LineyourDefault;
import com.dramevik.lineyour.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
	private BaseApplication app;
	private HomeActivity home;

	@Before
	public void setUp() {
		// A fresh application per test, so no user or phone number stored by an earlier test
		// reaches this one.
		app = AppTestSupport.freshApp();
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		// ISNET is static and shared by every test in the process, so leaving it false would push
		// later tests onto the offline path.
		BaseApplication.ISNET = true;
	}

	@Test
	public void storedNumberLogsInAndLeftMenuShowsNameAndIcon() throws Exception {
		app.getDataProvider().setPhoneNum("13800000001");
		// login() returns before the user is loaded, so the next line waits until getUser_2() is
		// filled in.
		home.login();
		idleUntil(() -> app.getUser_2() != null);
		assertEquals("小王", app.getUser_2().getName());

		// The user button opens the left menu as a dialog, so the menu's views come from the
		// latest dialog's decor view.
		home.findViewById(R.id.home_user_button).performClick();
		View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		Button name = (Button) menu.findViewById(R.id.tab_editor_user_name);
		assertEquals(View.VISIBLE, name.getVisibility());
		assertEquals("小王", name.getText().toString());
		// With a user logged in, the editable name button is shown and the plain name view is
		// hidden.
		assertEquals(View.GONE, menu.findViewById(R.id.tab_menu_user_name).getVisibility());
		RoundImageView icon = (RoundImageView) menu.findViewById(R.id.tab_menu_user_icon);
		// Until the served picture arrives, the icon still holds the bundled drawable.
		assertEquals(R.drawable.icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
		// the served picture (64x48) replaces the default, cropped round to 48x48
		idleUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == -1);
		assertEquals(48, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void noStoredNumberGoesOnAndAFailedLoginToasts() throws Exception {
		List<Integer> codes = new ArrayList<Integer>();
		// Swapping in this handler records each message's what code instead of letting the
		// activity act on it, so the test can read the login outcome directly.
		home.handler = new Handler(Looper.getMainLooper(), m -> codes.add(m.what));
		home.login();
		idleUntil(() -> !codes.isEmpty());
		// With no stored number, login still reports LOGIN_OK.
		assertEquals(LineyourDefault.LOGIN_OK, (int) codes.get(0));

		// offline, a number never logged in here has no cached user
		app.getDataProvider().setPhoneNum("13999999999");
		// Offline, login can only read the local cache, and this number has no cached user.
		BaseApplication.ISNET = false;
		home.login();
		idleUntil(() -> codes.size() == 2);
		assertEquals(LineyourDefault.LOGIN_ER, (int) codes.get(1));
		// A failed login shows this toast and leaves no user set.
		assertTrue(ShadowToast.showedToast("获取用户信息失败!"));
		assertNull(app.getUser_2());
	}
}
