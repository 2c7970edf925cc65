/*
 * Drives UpdateListView with synthetic touch gestures and counts OnRefreshListener calls. It
 * checks that a long pull starts one refresh and that no further refresh starts until
 * onRefreshComplete.
 */
package com.dramevik.lineyour.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateListViewTest {
	private final UpdateListView list = new UpdateListView(RuntimeEnvironment.getApplication());
	private int refreshes;

	/**
	 * Pulls down by distance from y 10 with ten moves 10 ms apart, each adding distance / 10, then
	 * lifts the finger at 10 + distance. For example, drag(30) moves 3 px per step and ends at y
	 * 40.
	 */
	private void drag(int distance) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 10 + distance * i / 10, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 100, 10 + distance, 0));
	}

	@Test
	public void refreshesOnPullPastHeaderOnlyUntilComplete() {
		list.setAdapter(new ArrayAdapter<String>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1,
				new String[] { "a", "b", "c" }));
		// The list gets a fixed 480 × 800 size before any touch, so the pull is judged against
		// laid-out views.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		list.setOnRefreshListener(new UpdateListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshes++;
			}
		});

		// A 30 px pull is too short to refresh, while 700 px is past the threshold.
		drag(30);
		assertEquals(0, refreshes);
		drag(700);
		assertEquals(1, refreshes);
		// While a refresh is pending, the same long pull must not call the listener again.
		drag(700);
		assertEquals(1, refreshes);
		list.onRefreshComplete();
		drag(700);
		assertEquals(2, refreshes);
	}
}
