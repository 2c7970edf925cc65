/*
 * Robolectric test that the image viewer keeps only usable URLs and opens on the tapped image. It
 * passes nine entries: three real URLs, empty strings, the text "null" and a null. The pager is
 * expected to hold three pages and show 1-based index and count labels.
 */
package com.dramevik.lineyour.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.dramevik.lineyour.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectImgActivityTest {

	@Test
	public void pagesTheNonEmptyImagesFromTheTappedOne() {
		AppTestSupport.freshApp();
		Bundle b = new Bundle();
		String img = "http://server.example/img/";
		// Only the first three entries are expected to survive; the rest are empty, null or the
		// string "null".
		b.putStringArray("img_urls", new String[] { img + "a.png", img + "b.png", img + "c.png", "", "null", null, "", "", "" });
		// Index 3 points at the first dropped entry, yet the pager opens on item 2, the last kept
		// image.
		b.putInt("index", 3);
		Activity a = Robolectric.buildActivity(SelectImgActivity.class, new Intent().putExtra("bundle", b)).setup().get();
		ViewPager pager = (ViewPager) a.findViewById(R.id.img_array);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(2, pager.getCurrentItem());
		// The labels are 1-based, so item 2 reads "3" of "3", and moving to item 0 reads "1".
		assertEquals("3", SpotDataActivityTest.text(a, R.id.img_index));
		assertEquals("3", SpotDataActivityTest.text(a, R.id.img_count));
		pager.setCurrentItem(0);
		assertEquals("1", SpotDataActivityTest.text(a, R.id.img_index));
	}
}
