/*
 * Drives the comment editor end to end. From a spot detail screen it opens the editor, adds one
 * camera shot and one album picture through the add sheet and the picture picker, and sends. It
 * then checks that the reloaded detail lists the new comment and that both uploaded images match
 * the local files byte for byte. A second test covers the toast for blank text and a send that the
 * server refuses, after which the screen stays open. Before each test, setUp resets app state and
 * logs in a fixed user. The picture helpers come from TestPicActivityTest.
 */
package com.dramevik.lineyour.activity;

import static com.dramevik.lineyour.AppTestSupport.idleUntil;
import static com.dramevik.lineyour.activity.TestPicActivityTest.jpeg;
import static com.dramevik.lineyour.activity.TestPicActivityTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dramevik.lineyour.AppTestSupport;
import com.dramevik.lineyour.bean.Chats;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditChatActivityTest {

	@Before
	public void setUp() {
		// State is cleared before logging in, so no user or data left by an earlier test reaches
		// this one.
		AppTestSupport.freshApp();
		AppTestSupport.login("13800000001");
	}

	/** Taps the add cell and then a button of the camera/album sheet it opens. */
	private static void sheet(EditChatActivity edit, int button) {
		GridView grid = (GridView) edit.findViewById(R.id.edit_imgs);
		// The add cell is the adapter's last position, so count - 1 hits it however many pictures
		// are listed. With no pictures the count is 1 and position 0 is the add cell.
		grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
		// The sheet is a PopupWindow, found as the application's latest popup. The button id
		// chooses the camera row or the album row.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button).performClick();
	}

	@Test
	public void commentWithCameraAndAlbumPicturesShowsInReloadedDetail() throws Exception {
		// jpeg writes a picture into the cache file and returns its path. That path is registered
		// as an album entry and later compared with the uploaded bytes.
		String album = jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg"));
		TestPicActivityTest.Albums.install(new String[] { "1", album, "Camera" });
		Intent in = new Intent().putExtra("action", "collection").putExtra("spot_code", "2")
				.putExtra("user_code", "13800000001").putExtra("title", "颐和园");
		final SpotDataActivity detail = Robolectric.buildActivity(SpotDataActivity.class, in).setup().get();
		final ViewGroup rows = (ViewGroup) detail.findViewById(R.id.area_dp);
		// The detail loads its spot asynchronously, so the test waits for mSpot before counting
		// rows. An empty row list shows this spot starts with no comments.
		idleUntil(() -> detail.mSpot != null);
		assertEquals(0, rows.getChildCount());

		detail.findViewById(R.id.edit_chat).performClick();
		// The editor is built from the Intent that the detail started for a result, so it gets
		// exactly the extras the detail passed.
		final EditChatActivity edit = Robolectric.buildActivity(EditChatActivity.class,
				shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
		ShadowActivity shadow = shadowOf(edit);
		((EditText) edit.findViewById(R.id.edit_text)).setText("湖边走走很舒服");

		sheet(edit, R.id.item_popupwindows_camera);
		Intent camera = shadow.getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// No camera runs. The test writes a JPEG at the file path of the EXTRA_OUTPUT Uri the
		// editor supplied, then reports RESULT_OK with null data, as a camera app does after
		// saving to that Uri.
		String shot = jpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadow.receiveResult(camera, Activity.RESULT_OK, null);

		sheet(edit, R.id.item_popupwindows_Photo);
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		TestPicActivity pic = Robolectric.buildActivity(TestPicActivity.class, pick).setup().get();
		// The two taps at position 0 and the bt button choose the album picture in the picker. The
		// picker's result code and Intent are then fed back to the editor as its own result.
		tap(pic, 0);
		tap(pic, 0);
		pic.findViewById(R.id.bt).performClick();
		shadow.receiveResult(pick, shadowOf(pic).getResultCode(), shadowOf(pic).getResultIntent());
		assertEquals(3, ((GridView) edit.findViewById(R.id.edit_imgs)).getAdapter().getCount()); // two pictures and the add cell

		edit.findViewById(R.id.edit_send).performClick();
		// Both conditions are polled together: the editor finishes after the send, and the detail
		// reloads into the same rows container until exactly one comment row is present.
		idleUntil(() -> edit.isFinishing() && rows.getChildCount() == 1);

		View row = rows.getChildAt(0);
		assertEquals("湖边走走很舒服", ((TextView) row.findViewById(R.id.dp_content)).getText().toString());
		// Two pictures were attached, so the second image slot is shown and the third is hidden.
		assertEquals(View.VISIBLE, row.findViewById(R.id.dp_img2).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.dp_img3).getVisibility());
		Chats chat = detail.mSpot.getChats().get(0);
		// The images are checked in the order they were added: img1 must hold the camera shot and
		// img2 the album picture.
		assertArrayEquals(Files.readAllBytes(new File(shot).toPath()), download(chat.getImg1()));
		assertArrayEquals(Files.readAllBytes(new File(album).toPath()), download(chat.getImg2()));
	}

	@Test
	public void emptyTextOrRefusedSendKeepsTheScreen() throws Exception {
		// The send for spot 99 is expected to fail on the server, which leads to the failure toast
		// below.
		Intent in = new Intent(RuntimeEnvironment.getApplication(), EditChatActivity.class)
				.putExtra("spot_id", "99").putExtra("spot_name", "无此景点").putExtra("spot_code", "99");
		final EditChatActivity edit = Robolectric.buildActivity(EditChatActivity.class, in).setup().get();
		EditText text = (EditText) edit.findViewById(R.id.edit_text);
		// Text made only of spaces counts as empty, and the click returns the empty-text toast at
		// once without a request.
		text.setText("   ");
		edit.findViewById(R.id.edit_send).performClick();
		assertEquals("点评内容不能为空!", ShadowToast.getTextOfLatestToast());

		text.setText("不错");
		edit.findViewById(R.id.edit_send).performClick();
		// The failed send reports through a toast. The screen stays open with the typed text kept,
		// so the user can retry.
		idleUntil(() -> "点评发表失败!".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(edit.isFinishing());
		assertEquals("不错", text.getText().toString());
	}

	private static byte[] download(String url) throws Exception {
		// The URL must point into the server's upload folder. It is then fetched and read whole.
		assertTrue(url, url.startsWith("http://server.example/upload/"));
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}
}
