/*
 * Tests of SpotsFragment's spot list (R.id.spots_list1) on the home screen. They cover row content
 * and taps, collecting, the pull header and "more" footer reloads, offline rows from the cache,
 * and the version check shown with the first list load. home() builds a HomeActivity and waits
 * until the 大雁塔 row exists, which is how the tests know the list has loaded. The row, text and
 * look helpers read laid-out child views; row has to force a layout first. The update tests reset
 * the static isFirst flag by reflection and fake the installed version name before building the
 * activity.
 */
package com.dramevik.lineyour.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dramevik.lineyour.AppTestSupport;
import com.dramevik.lineyour.activity.HomeActivity;
import com.dramevik.lineyour.activity.LoginOrRegister;
import com.dramevik.lineyour.activity.R;
import com.dramevik.lineyour.activity.SpotDataActivity;
import com.dramevik.lineyour.base.BaseApplication;
import com.dramevik.lineyour.bean.User;
import com.dramevik.lineyour.services.SpotsServices;
import com.dramevik.lineyour.services.UpdateService;

import java.lang.reflect.Field;
import java.net.ProxySelector;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpotsFragmentTest {
	private BaseApplication app;
	/**
	 * Kept by firstList so forcedUpdateStaysUntilExit can check that this activity finishes.
	 */
	private HomeActivity shown;

	@Before
	public void setUp() {
		app = AppTestSupport.freshApp();
	}

	/** Lays the whole list out and gives the row whose name holds the text, or null. */
	public static View row(ListView list, String name) {
		// Measuring 480 wide by 8000 tall, exactly, makes the ListView create a child for every
		// row, header and footer included. Without it getChildCount() stays 0 and no row is found.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 8000);
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView n = (TextView) list.getChildAt(i).findViewById(R.id.spot_name);
			// contains lets "故宫" match a full title such as "紫禁城里看六百年 【故宫博物院】".
			if (n != null && n.getText().toString().contains(name))
				return list.getChildAt(i);
		}
		return null;
	}

	public static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	public static int look(View row) {
		// The background resource of the collect count tells collected (home_collection) from not
		// collected (home_not_collection).
		return shadowOf(row.findViewById(R.id.collects).getBackground()).getCreatedFromResId();
	}

	private HomeActivity home() throws Exception {
		HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The wait on 大雁塔 serves as the sign that the list has loaded.
		AppTestSupport.idleUntil(() -> row(list(a), "大雁塔") != null);
		return a;
	}

	private static ListView list(HomeActivity a) {
		return (ListView) a.findViewById(R.id.spots_list1);
	}

	private static void collect(String user, String spot, String collected) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("user_code", user);
		map.put("spot_code", spot);
		map.put("collected", collected);
		// The second argument is true only when collected is "1", so one call serves both
		// collecting and uncollecting.
		assertTrue(SpotsServices.soptCollection(map, "1".equals(collected)));
	}

	@Test
	public void rowsShowSpotsAndTapOpensTheSpot() throws Exception {
		HomeActivity a = home();
		View gugong = row(list(a), "故宫");
		assertEquals("紫禁城里看六百年 【故宫博物院】", text(gugong, R.id.spot_name));
		assertEquals("北京市东城区", text(gugong, R.id.spot_address));
		assertEquals("6km", text(gugong, R.id.distance));
		assertEquals("刷脸8折", text(gugong, R.id.onSale));
		assertEquals(R.drawable.home_not_collection, look(gugong));
		assertEquals("刷脸免一人", text(row(list(a), "颐和园"), R.id.onSale));
		assertEquals("刷脸免费", text(row(list(a), "大雁塔"), R.id.onSale));
		// the pull header and the more footer open nothing
		list(a).performItemClick(list(a).getChildAt(0), 0, 0);
		// Position 0 is the pull header and the last position is the "more" footer.
		int footer = list(a).getCount() - 1;
		list(a).performItemClick(list(a).getChildAt(list(a).getChildCount() - 1), footer, 0);
		assertNull(shadowOf(a).getNextStartedActivity());

		list(a).performItemClick(gugong, list(a).getPositionForView(gugong), 0);
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(SpotDataActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("collection", intent.getStringExtra("action"));
		assertEquals("1", intent.getStringExtra("spot_code"));
		// With no logged-in user, "0" is sent as the user code.
		assertEquals("0", intent.getStringExtra("user_code"));
		assertEquals("故宫博物院", intent.getStringExtra("title"));
	}

	@Test
	public void userSeesOwnCollectsAndNearSpotsInMetres() throws Exception {
		AppTestSupport.login("13800000002");
		// setData takes longitude first. 39.9123 lies 0.004° of latitude south of spot 1
		// (39.9163), about 0.004 × 111.3 km ≈ 445.3 m, so the distance is shown in metres.
		app.getLocationBean().setData(116.3972, 39.9123);
		HomeActivity a = home();
		View gugong = row(list(a), "故宫");
		// This user's seeded collection includes spot 1, so its row shows the collected look.
		assertEquals(R.drawable.home_collection, look(gugong));
		assertEquals("445.3m", text(gugong, R.id.distance));
		list(a).performItemClick(gugong, list(a).getPositionForView(gugong), 0);
		assertEquals("13800000002", shadowOf(a).getNextStartedActivity().getStringExtra("user_code"));
	}

	@Test
	public void pullAndMoreFooterReloadAndAFailedLoadKeepsTheRows() throws Exception {
		HomeActivity a = home();
		final ListView list = list(a);
		final int before = Integer.parseInt(text(row(list, "颐和园"), R.id.collects));
		// A second user collects spot 2 on the server, so the count only rises once the list is
		// fetched again.
		SpotsServices.Login("13900000007");
		collect("13900000007", "2", "1");
		long t = SystemClock.uptimeMillis();
		// The drag presses at y = 10 and moves 200 px per step, ten times, ending at y = 2010,
		// which pulls the header far enough to trigger a refresh.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int i = 1; i <= 10; i++)
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 10 + 200 * i, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 100, 2010, 0));
		AppTestSupport.idleUntil(() -> text(row(list, "颐和园"), R.id.collects).equals(before + 1 + ""));

		// Undoing the collection means the footer reload below should bring the count back to
		// before.
		collect("13900000007", "2", "0");
		View footer = list.getChildAt(list.getChildCount() - 1);
		final View more = footer.findViewById(R.id.more_id), load = footer.findViewById(R.id.load_id);
		more.performClick();
		// The loading view appears at once on click, before any data comes back.
		assertEquals(View.VISIBLE, load.getVisibility());
		AppTestSupport.idleUntil(() -> more.getVisibility() == View.VISIBLE && load.getVisibility() == View.GONE
				&& text(row(list, "颐和园"), R.id.collects).equals(before + ""));

		// failRequests returns the previous ProxySelector; the finally block puts it back so later
		// tests can reach the server again.
		ProxySelector proxies = AppTestSupport.failRequests();
		try {
			more.performClick();
			AppTestSupport.idleUntil(() -> "获取网络数据失败!".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			ProxySelector.setDefault(proxies);
		}
		// After a failed load the rows already shown stay in the list.
		assertTrue(row(list, "大雁塔") != null && row(list, "故宫") != null);
	}

	@Test
	public void offlineRowsComeFromTheCache() throws Exception {
		// The first, online load fills the cache that the offline load below reads.
		home();
		BaseApplication.ISNET = false;
		try {
			HomeActivity a = home();
			assertEquals("紫禁城里看六百年 【故宫博物院】", text(row(list(a), "故宫"), R.id.spot_name));
		} finally {
			// Reset even when an assertion fails, since ISNET is static.
			BaseApplication.ISNET = true;
		}
	}

	@Test
	public void countTapCollectsAndUncollects() throws Exception {
		AppTestSupport.login("13900000006");
		HomeActivity a = home();
		final ListView list = list(a);
		final int before = Integer.parseInt(text(row(list, "大雁塔"), R.id.collects));
		assertEquals(R.drawable.home_not_collection, look(row(list, "大雁塔")));
		// For a logged-in user, tapping the count collects the spot; a second tap uncollects it.
		row(list, "大雁塔").findViewById(R.id.collects).performClick();
		AppTestSupport.idleUntil(() -> text(row(list, "大雁塔"), R.id.collects).equals(before + 1 + ""));
		assertEquals(R.drawable.home_collection, look(row(list, "大雁塔")));
		row(list, "大雁塔").findViewById(R.id.collects).performClick();
		AppTestSupport.idleUntil(() -> text(row(list, "大雁塔"), R.id.collects).equals(before + ""));
		assertEquals(R.drawable.home_not_collection, look(row(list, "大雁塔")));
	}

	@Test
	public void countTapWithoutUserAsksForLoginAndARefusalToasts() throws Exception {
		HomeActivity a = home();
		// With no user, the tap opens LoginOrRegister instead of collecting.
		row(list(a), "大雁塔").findViewById(R.id.collects).performClick();
		assertEquals(LoginOrRegister.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		User stranger = new User();
		// A user code the server does not know, so the collect call fails and toasts.
		stranger.setCode("19900000000");
		app.setUser(stranger);
		row(list(a), "大雁塔").findViewById(R.id.collects).performClick();
		AppTestSupport.idleUntil(() -> "操作失败!".equals(ShadowToast.getTextOfLatestToast()));
	}

	private AlertDialog firstList(String version) throws Exception {
		// isFirst is static, so earlier tests have already cleared it; setting it true makes this
		// list load run the update check again.
		AppTestSupport.set(SpotsFragment.class, null, "isFirst", true);
		// The faked version name is what gets compared against the server's version.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = version;
		shown = home();
		AppTestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Lets the update check queued behind the first list load answer. */
	private static void settle() throws InterruptedException {
		// A fixed wait, because when no dialog is expected there is no condition to poll for.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertUpdateStarted() {
		List<Intent> started = shadowOf(app).getAllStartedServices();
		// Only the most recently started service is checked.
		Intent service = started.get(started.size() - 1);
		assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
		assertEquals("脸游", service.getStringExtra("Key_App_Name"));
		assertEquals("http://server.example/download/lineyour_1.0.apk", service.getStringExtra("Key_Down_Url"));
	}

	@Test
	public void updateOffersTheDownloadOncePerProcess() throws Exception {
		// 0.9 is below the server's 1.0, so an optional update is offered.
		AlertDialog dialog = firstList("0.9");
		assertEquals("有最新版本发布，需要现在更新吗？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppTestSupport.idleUntil(() -> !dialog.isShowing());
		assertUpdateStarted();

		// A second home screen in the same process asks again no longer: the latest dialog is
		// still the first one.
		home();
		settle();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void forcedUpdateStaysUntilExit() throws Exception {
		// 0.1 gets the forced message instead of the optional one.
		AlertDialog dialog = firstList("0.1");
		assertEquals("当前版本过低，需更新后才能继续使用！", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertUpdateStarted();
		// After starting the download, the forced dialog stays on screen.
		assertTrue(dialog.isShowing());
		// The neutral button exits, which finishes the activity.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown.isFinishing());
	}

	@Test
	public void currentVersionShowsNoUpdate() throws Exception {
		Field first = SpotsFragment.class.getDeclaredField("isFirst");
		first.setAccessible(true);
		first.set(null, true);
		home();
		settle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// The flag is false after the check, so the check runs only once per process.
		assertFalse((Boolean) first.get(null));
	}
}
