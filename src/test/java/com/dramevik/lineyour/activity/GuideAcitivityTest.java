/*
 * Covers first launch. With fresh app state the splash starts the guide, whose pager has three
 * pages with one dot each. Paging disables only the current page's dot. The start button opens
 * home, finishes the guide and stores the first-run flag as false, so the next splash goes
 * straight to home.
 */
package com.dramevik.lineyour.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.dramevik.lineyour.AppTestSupport;
import com.dramevik.lineyour.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideAcitivityTest {

	@Test
	public void firstStartGoesThroughTheGuideAndTheNextStraightHome() throws Exception {
		BaseApplication app = AppTestSupport.freshApp();
		AppTestSupport.locate(39.9042, 116.4074, "北京");

		Intent next = AppTestSupport.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
		assertEquals(GuideAcitivity.class.getName(), next.getComponent().getClassName());

		GuideAcitivity guide = Robolectric.buildActivity(GuideAcitivity.class, next).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
		LinearLayout dots = (LinearLayout) guide.findViewById(R.id.guide_dots);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, dots.getChildCount());
		// On each page, only the dot with that page's index is disabled. For page 1 the expected
		// states are enabled, disabled, enabled.
		for (int page = 0; page < 3; page++) {
			pager.setCurrentItem(page);
			for (int i = 0; i < 3; i++)
				assertEquals("page " + page + " dot " + i, i != page, dots.getChildAt(i).isEnabled());
		}
		guide.findViewById(R.id.bt_start_weibo).performClick();
		assertEquals(HomeActivity.class.getName(), AppTestSupport.nextStarted(guide).getComponent().getClassName());
		assertTrue(guide.isFinishing());
		// The default passed is true, so the assert passes only if the guide actually wrote false
		// under that key.
		assertFalse(app.getSharedPreferences("first_pref", Context.MODE_PRIVATE).getBoolean("isFirstIn", true));

		// A fresh splash reads the stored flag and skips the guide.
		next = AppTestSupport.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
	}
}
