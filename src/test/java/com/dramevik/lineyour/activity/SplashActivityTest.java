/*
 * Robolectric test of a second app start. It marks the first start as done, stores a phone number
 * and fakes a location in 北京. The splash screen must then open HomeActivity and finish, and leave
 * the network flag set, the city located and the stored user logged in. The home list is then
 * polled until its rows show spot names with their distances and discounts.
 */
package com.dramevik.lineyour.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dramevik.lineyour.AppTestSupport;
import com.dramevik.lineyour.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	private BaseApplication app;

	@Before
	public void setUp() {
		app = AppTestSupport.freshApp();
		// The fake position is near central Beijing, so the distances asserted below are measured
		// from it.
		AppTestSupport.locate(39.9042, 116.4074, "北京");
	}

	@Test
	public void secondStartPingsLocatesLogsInAndShowsTheSpots() throws Exception {
		// isFirstIn set to false in first_pref marks this as a second start.
		app.getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
		// The stored phone number whose account, named 丽丽, the start is expected to log in.
		app.getDataProvider().setPhoneNum("13800000002");

		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = AppTestSupport.nextStarted(splash);

		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertTrue(app.getNetStatus());
		assertEquals("北京", app.getLocationBean().getCity());
		assertEquals("丽丽", app.getUser_2().getName());

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
		final ListView list = (ListView) home.findViewById(R.id.spots_list1);
		final StringBuilder rows = new StringBuilder();
		// The list fills asynchronously, so each poll rebuilds the text from scratch. Children
		// without a spot_name view are skipped, and polling stops once 颐和园 appears.
		AppTestSupport.idleUntil(() -> {
			rows.setLength(0);
			for (int i = 0; i < list.getChildCount(); i++) {
				View row = list.getChildAt(i);
				if (row.findViewById(R.id.spot_name) != null)
					rows.append(text(row, R.id.spot_name)).append(' ').append(text(row, R.id.distance)).append(' ')
							.append(text(row, R.id.onSale)).append('\n');
			}
			return rows.indexOf("颐和园") >= 0;
		});
		String shown = rows.toString();
		// The whole row dump is the failure message, so a mismatch shows every row that was on
		// screen. The expected distances are 1.6km to 故宫 and 15.5km to 颐和园.
		assertTrue(shown, shown.contains("紫禁城里看六百年 【故宫博物院】 1.6km 刷脸8折"));
		assertTrue(shown, shown.contains("皇家园林的湖光山色 【颐和园】 15.5km 刷脸免一人"));
	}

	private static CharSequence text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText();
	}
}
