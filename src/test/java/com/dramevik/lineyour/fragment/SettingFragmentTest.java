/*
 * Opens the settings tab from HomeActivity's left menu and checks its items. The contact item
 * starts ContactUsActivity. The share item starts a chooser around an ACTION_SEND text intent. A
 * press on the share item switches its text colour and its left and right drawables to the pressed
 * look, and a release switches the colour and left drawable back.
 */
package com.dramevik.lineyour.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dramevik.lineyour.AppTestSupport;
import com.dramevik.lineyour.activity.ContactUsActivity;
import com.dramevik.lineyour.activity.HomeActivity;
import com.dramevik.lineyour.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

	@Test
	public void contactOpensContactUsShareSharesAndAPressedItemLightsUp() throws Exception {
		AppTestSupport.freshApp();
		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.home_user_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tab_menu_setting).performClick();
		// The settings fragment is attached asynchronously, so the test waits until its share item
		// can be found.
		AppTestSupport.idleUntil(() -> home.findViewById(R.id.set_share) != null);

		home.findViewById(R.id.set_contact).performClick();
		assertEquals(ContactUsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		TextView share = (TextView) home.findViewById(R.id.set_share);
		share.performClick();
		// Share goes through a chooser, so the real send intent is the one carried in
		// EXTRA_INTENT.
		Intent chooser = shadowOf(home).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("世界认识我，刷脸免费游！"));

		// obtain(downTime, eventTime, action, x, y, metaState): a press at the view's origin.
		share.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// Pressed text is orange, 0xFF9933.
		assertEquals(Color.rgb(0xff, 0x99, 0x33), share.getCurrentTextColor());
		assertEquals(R.drawable.set_share_down, shadowOf(share.getCompoundDrawables()[0]).getCreatedFromResId());
		// Compound drawable index 0 is the left one and index 2 the right one.
		assertEquals(R.drawable.down, shadowOf(share.getCompoundDrawables()[2]).getCreatedFromResId());
		share.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		// On release the text returns to grey, rgb(102, 102, 102), which is 0x666666.
		assertEquals(Color.rgb(102, 102, 102), share.getCurrentTextColor());
		assertEquals(R.drawable.set_share_not_down, shadowOf(share.getCompoundDrawables()[0]).getCreatedFromResId());
	}
}
