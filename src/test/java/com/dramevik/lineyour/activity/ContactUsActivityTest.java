/*
 * Opens the contact screen and clicks each of its four contact entries in turn, checking the
 * action and data string of each Intent they start. It then taps the page's back control and
 * expects the activity to finish.
 */
package com.dramevik.lineyour.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {

	@Test
	public void eachEntryOpensItsAddressAndBackReturns() {
		ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
		// The three arrays are parallel. Index i pairs an entry's view id with the action and URI
		// its click must produce, so reordering one array means reordering all three.
		int[] ids = { R.id.go_phone, R.id.go_emil, R.id.go_weibo, R.id.go_weixin };
		String[] actions = { Intent.ACTION_DIAL, Intent.ACTION_SENDTO, Intent.ACTION_VIEW, Intent.ACTION_VIEW };
		String[] uris = { "tel:4000000000", "mailto:service@appsite.example", "http://weibo.appsite.example",
				"http://weixin.appsite.example" };
		for (int i = 0; i < ids.length; i++) {
			contact.findViewById(ids[i]).performClick();
			// getNextStartedActivity consumes the recorded Intent, so each pass of the loop sees
			// only the Intent started by its own click.
			Intent intent = shadowOf(contact).getNextStartedActivity();
			assertEquals(actions[i], intent.getAction());
			assertEquals(uris[i], intent.getDataString());
		}

		// The back control is found by position: the phone entry's parent is the page, and the
		// first child of the page's first child is the view clicked. A change to the layout order
		// breaks this lookup.
		ViewGroup page = (ViewGroup) contact.findViewById(R.id.go_phone).getParent();
		((ViewGroup) page.getChildAt(0)).getChildAt(0).performClick();
		assertTrue(contact.isFinishing());
	}
}
