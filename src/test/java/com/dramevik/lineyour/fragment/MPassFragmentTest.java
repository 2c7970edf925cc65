/*
 * Tests of the left-menu pass list (R.id.my_lv01) and collection list (R.id.my_lv) shown in
 * HomeActivity's spots_content area. Each test first sets up server state through
 * AppTestSupport.login and SpotsServices, then builds the activity so the fragments load that
 * state when they open. The menu, open and list helpers click the user button, pick a tab in the
 * menu dialog, and poll until the content fragment's list has exactly the expected row count. The
 * last test also covers the NotLoginFragment path and the login result that leads back to the
 * passes.
 */
package com.dramevik.lineyour.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dramevik.lineyour.AppTestSupport;
import com.dramevik.lineyour.activity.HomeActivity;
import com.dramevik.lineyour.activity.LoginOrRegister;
import com.dramevik.lineyour.activity.R;
import com.dramevik.lineyour.activity.SpotDataActivity;
import com.dramevik.lineyour.bean.User;
import com.dramevik.lineyour.constant.LineyourDefault;
import com.dramevik.lineyour.services.SpotsServices;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** My passes and collections as HomeActivity's left menu shows them. */
@RunWith(RobolectricTestRunner.class)
public class MPassFragmentTest {
	/**
	 * Rebuilt inside each test, after that test's server data exists.
	 */
	private HomeActivity home;

	@Before
	public void setUp() {
		// A fresh application, so each test starts with no logged-in user.
		AppTestSupport.freshApp();
	}

	@Test
	public void theUsersPassesAndCollectionAreListedAndOpenTheirSpot() throws Exception {
		User user = AppTestSupport.login("13900001201");
		pass(user, "1");
		pass(user, "3");
		// Spot 2 is collected rather than passed, so it must show only in the collection list.
		HashMap<String, String> map = map(user, "2");
		map.put("collected", "1");
		assertTrue(SpotsServices.soptCollection(map, true));
		// The activity is built after the server data is in place, so the first load of each tab
		// already sees it.
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();

		// The pass for spot 3 was issued later and is listed first, ahead of spot 1.
		ListView passes = open(R.id.tab_menu_pass, R.id.my_lv01, 2);
		assertEquals("秦始皇兵马俑", text(passes, 0, R.id.pass_spot_name));
		assertEquals("故宫博物院", text(passes, 1, R.id.pass_spot_name));
		// The tag shows the time left, for example "剩余42分钟".
		assertTrue(text(passes, 1, R.id.pass_tag).matches("剩余\\d+分钟"));

		ListView collections = open(R.id.tab_menu_collection, R.id.my_lv, 1);
		assertEquals("皇家园林的湖光山色 【颐和园】", text(collections, 0, R.id.spot_name));
		// A null view is enough here because the click is handled by position.
		collections.performItemClick(null, 0, 0);
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(SpotDataActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2", detail.getStringExtra("spot_code"));
	}

	@Test
	public void deletingAPassRemovesItOnTheServerAndInTheList() throws Exception {
		User user = AppTestSupport.login("13900001202");
		pass(user, "1");
		pass(user, "4");
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		final ListView passes = open(R.id.tab_menu_pass, R.id.my_lv01, 2);

		// getView builds a new view for row 0, the later pass (spot 4), and its delete button acts
		// on that row; the list then shrinks from 2 rows to 1.
		passes.getAdapter().getView(0, null, passes).findViewById(R.id.delete).performClick();
		AppTestSupport.idleUntil(() -> passes.getAdapter().getCount() == 1);
		assertEquals("故宫博物院", text(passes, 0, R.id.pass_spot_name));
		// The server's passport list also loses the pass, not only the on-screen list.
		assertEquals(1, SpotsServices.getPassportList(user.getCode()).size());
		assertEquals("1", SpotsServices.getPassportList(user.getCode()).get(0).getSpot_code());
	}

	@Test
	public void withoutUserThePassTabAsksForLoginAndALoginLandsOnThePasses() throws Exception {
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		menu(R.id.tab_menu_pass);
		// The fragment swap is asynchronous, so the test waits for the NotLoginFragment and for
		// its view to exist.
		AppTestSupport.idleUntil(() -> content() instanceof NotLoginFragment && content().getView() != null);
		content().getView().findViewById(R.id.menu_go_login).performClick();
		ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(LoginOrRegister.class.getName(), login.intent.getComponent().getClassName());
		// This request code tells the activity to return to the passes when the login screen
		// closes.
		assertEquals(LineyourDefault.PASS_CARD_NO_LOGIN, login.requestCode);

		// A user logs in and gets a pass on spot 2 while the login screen is "open".
		pass(AppTestSupport.login("13900001203"), "2");
		// The result is delivered as RESULT_CANCELED with no data, yet the pass list for the now
		// logged-in user still appears.
		shadowOf(home).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
		ListView passes = list(R.id.my_lv01, 1);
		assertEquals("颐和园", text(passes, 0, R.id.pass_spot_name));
	}

	private static HashMap<String, String> map(User user, String spot) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("user_code", user.getCode());
		map.put("spot_code", spot);
		return map;
	}

	private static void pass(User user, String spot) {
		// getPassport is called with no face files; a non-null result means the server issued the
		// pass.
		assertNotNull(SpotsServices.getPassport(map(user, spot), null));
	}

	private void menu(int tab) {
		home.findViewById(R.id.home_user_button).performClick();
		// The tabs are part of the menu dialog, not of the activity's own views.
		ShadowDialog.getLatestDialog().findViewById(tab).performClick();
	}

	private ListView open(int tab, int listId, int rows) throws Exception {
		menu(tab);
		return list(listId, rows);
	}

	private ListView list(final int listId, final int rows) throws Exception {
		// Any step may still be null while the fragment is being replaced or loaded. The count
		// must equal rows exactly, so a half-loaded list keeps the wait going.
		AppTestSupport.idleUntil(() -> {
			View v = content() == null ? null : content().getView();
			ListView lv = v == null ? null : (ListView) v.findViewById(listId);
			return lv != null && lv.getAdapter().getCount() == rows;
		});
		// The list is looked up again after the wait, because the lambda could not return it.
		return (ListView) content().getView().findViewById(listId);
	}

	private Fragment content() {
		// Whatever fragment currently fills the spots_content container, or null before one is
		// added.
		return home.getFragmentManager().findFragmentById(R.id.spots_content);
	}

	private static String text(ListView list, int row, int id) {
		// Each call inflates a new row through the adapter, so it does not depend on the list
		// having been laid out.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}
}
