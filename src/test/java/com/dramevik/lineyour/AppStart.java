package com.dramevik.lineyour;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dramevik.lineyour.activity.GuideAcitivity;
import com.dramevik.lineyour.activity.R;
import com.dramevik.lineyour.base.BaseApplication;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on this machine (README: mvn -B test -Dtest=AppStart
 * -Dsurefire.failIfNoSpecifiedTests=false): the host gives the server stand-in and a location
 * fix in Beijing, launches the manifest's launcher activity, follows the screens it opens until
 * it has left the splash, and prints what the screen then shows; on a first start it also taps
 * through the guide and prints the home screen. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		BaseApplication app = AppTestSupport.freshApp();
		AppTestSupport.locate(39.9042, 116.4074, "北京");

		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = next(open(launch));
		print(screen);
		if (screen instanceof GuideAcitivity) {
			// a first start: page through the guide like a user and tap its last button
			((ViewPager) screen.findViewById(R.id.guide_viewpager)).setCurrentItem(2);
			screen.findViewById(R.id.bt_start_weibo).performClick();
			screen = next(screen);
			print(screen);
		}
	}

	/** Runs the main looper until the app has opened the screen after this one and shown it for two seconds. */
	private static Activity next(Activity from) throws Exception {
		Activity screen = from;
		long shown = 0, end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end && (shown == 0 || System.currentTimeMillis() - shown < 2000)) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null) {
				screen = open(next);
				shown = System.currentTimeMillis();
			}
			Thread.sleep(20);
		}
		return screen;
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Prints the visible texts: a list's rows one a line. */
	private static void print(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName() + " ==");
		StringBuilder out = new StringBuilder();
		texts(screen.getWindow().getDecorView(), out, "\n");
		System.out.println(out.toString().trim());
	}

	private static void texts(View view, StringBuilder out, String sep) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.append(((TextView) view).getText()).append(sep);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (view instanceof AdapterView) {
					out.append("\n  - ");
					texts(group.getChildAt(i), out, "  ");
				} else
					texts(group.getChildAt(i), out, sep);
			}
		}
	}
}
