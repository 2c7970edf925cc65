/*
 * Robolectric test of the picture picker. It writes three small JPEGs and serves their rows from
 * the Albums provider, two in Camera and one in Download. It expects the picker to group them into
 * two albums and tick pictures across both. The bt button must return RESULT_OK with the ticked
 * paths under TestPicActivity.IMGS. The static rows must be installed before the activity starts,
 * because every query reads them.
 */
package com.dramevik.lineyour.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TestPicActivityTest {

	/** The phone's MediaStore images: rows of _id, _data, bucket_display_name. */
	public static class Albums extends ContentProvider {
		/**
		 * Static and shared by every provider instance. Set by install, it is the whole result of
		 * each query.
		 */
		static String[][] rows;

		static void install(String[]... images) {
			rows = images;
			// Registers the provider under the "media" authority, which is the one MediaStore
			// uses.
			Robolectric.setupContentProvider(Albums.class, "media");
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// The projection names the cursor's columns, and each row is added in the order _id,
			// _data, bucket_display_name. Selection, arguments and sort order are ignored.
			MatrixCursor c = new MatrixCursor(projection);
			for (String[] r : rows)
				c.addRow(r);
			return c;
		}

		@Override
		public Bundle call(String method, String arg, Bundle extras) { // scan of the camera's output file
			Bundle out = new Bundle();
			// Returns the path passed as arg as a file Uri under EXTRA_STREAM.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Creates the parent directories and writes a 4x4 ARGB bitmap as a JPEG at quality 90.
	 * try-with-resources closes the stream, and the path is returned for use as the _data column.
	 */
	static String jpeg(File file) throws Exception {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file.getPath();
	}

	static void tap(Activity activity, int position) {
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		// Clicks with no view and with an id equal to the position.
		grid.performItemClick(null, position, position);
	}

	@Test
	public void picksTickedPicturesAcrossAlbums() throws Exception {
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		String p1 = jpeg(new File(dir, "p1.jpg")), p2 = jpeg(new File(dir, "p2.jpg")), p3 = jpeg(new File(dir, "p3.jpg"));
		Albums.install(new String[] { "1", p1, "Camera" }, new String[] { "2", p2, "Camera" },
				new String[] { "3", p3, "Download" });
		TestPicActivity pic = Robolectric.buildActivity(TestPicActivity.class).setup().get();
		GridView albums = (GridView) pic.findViewById(R.id.gridview);
		// The three rows collapse into two albums by bucket name: Camera with two pictures and
		// Download with one.
		assertEquals(2, albums.getAdapter().getCount());

		tap(pic, 0); // Camera: tick both, untick the second
		tap(pic, 0);
		tap(pic, 1);
		tap(pic, 1);
		GridView grid = (GridView) pic.findViewById(R.id.gridview);
		// Fresh views with no recycled view show the tick state: picture 0 is ticked and picture 1
		// is not.
		assertEquals(View.VISIBLE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.isselected).getVisibility());
		assertEquals(View.GONE, grid.getAdapter().getView(1, null, grid).findViewById(R.id.isselected).getVisibility());
		// Returns from the Camera pictures to the album grid, so the next tap at position 1 opens
		// Download.
		pic.findViewById(R.id.xuanze_exit).performClick();
		tap(pic, 1); // Download
		tap(pic, 0);
		pic.findViewById(R.id.bt).performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(pic).getResultCode());
		// Only the ticked paths are returned, in the order they were ticked: p1, then p3. p2 was
		// unticked.
		assertEquals(Arrays.asList(p1, p3), shadowOf(pic).getResultIntent().getStringArrayListExtra(TestPicActivity.IMGS));
	}
}
