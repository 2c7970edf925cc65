package com.dramevik.lineyour.activity;

import static com.dramevik.lineyour.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.dramevik.lineyour.AppTestSupport;
import com.dramevik.lineyour.base.BaseApplication;
import com.dramevik.lineyour.bean.User;
import com.dramevik.lineyour.utils.FileUtils;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReiconActivityTest {
	private BaseApplication app;
	private ReiconActivity activity;

	@Before
	public void setUp() {
		app = AppTestSupport.freshApp();
	}

	/** The screen deletes the temporary folder; the process start made it once for all. */
	@After
	public void tearDown() {
		FileUtils.makeDir();
	}

	/** Opens the screen for a newly registered user, who has no icon yet. */
	private void open() {
		AppTestSupport.login("137" + String.format("%08d", System.nanoTime() % 100000000));
		activity = Robolectric.buildActivity(ReiconActivity.class).setup().get();
	}

	/** Opens the sheet and taps one of its buttons; returns the Intent started for a result. */
	private Intent sheet(int button) {
		activity.findViewById(R.id.select_user_icon).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		d.findViewById(button).performClick();
		assertFalse(d.isShowing());
		return shadowOf(activity).getNextStartedActivityForResult().intent;
	}

	/** The gallery hands back a picture of this size. */
	private void pickFromGallery(int w, int h) {
		Intent pick = sheet(R.id.item_popupwindows_Photo);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		assertEquals("image/*", pick.getType());
		Uri picture = Uri.parse("content://media/external/images/media/" + w);
		ShadowBitmapFactory.provideWidthAndHeightHints(picture, w, h);
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
	}

	/** The crop screen was asked to crop uri; it hands back a 100x100 picture. */
	private void crop(Uri uri) {
		Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(uri, crop.getData());
		assertEquals(1, crop.getIntExtra("aspectX", 0));
		assertTrue(crop.getBooleanExtra("return-data", false));
		shadowOf(activity).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
	}

	private Bitmap shown() {
		return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.new_icon)).getDrawable()).getBitmap();
	}

	@Test
	public void smallGalleryPictureIsShownRoundAndUploaded() throws Exception {
		open();
		assertEquals(R.drawable.icon, shadowOf(((ImageView) activity.findViewById(R.id.new_icon)).getDrawable()).getCreatedFromResId());
		pickFromGallery(80, 60);
		// cut round from the middle: a square of the shorter side
		assertEquals(60, shown().getWidth());
		assertEquals(60, shown().getHeight());

		activity.findViewById(R.id.reicon_save).performClick();
		idleUntil(activity::isFinishing);
		assertTrue(ShadowToast.showedToast("修改成功"));
		assertTrue(app.getUser_2().getIcon().startsWith("http://server.example/upload/"));
	}

	@Test
	public void currentIconIsShownRound() throws Exception {
		AppTestSupport.login("13800000001");
		activity = Robolectric.buildActivity(ReiconActivity.class).setup().get();
		// the served picture (64x48), cut round to 48x48
		idleUntil(() -> shadowOf(((ImageView) activity.findViewById(R.id.new_icon)).getDrawable()).getCreatedFromResId() == -1);
		assertEquals(48, shown().getWidth());
	}

	@Test
	public void largeGalleryPictureAndCameraShotGoThroughTheCropScreen() {
		open();
		pickFromGallery(400, 300);
		crop(Uri.parse("content://media/external/images/media/400"));
		assertEquals(100, shown().getWidth());

		// the manifest's target: Robolectric reads the resource apk's as 24, where the framework
		// hands a file Uri in EXTRA_OUTPUT to the media scanner, a provider it lacks
		app.getApplicationInfo().targetSdkVersion = 34;
		Intent camera = sheet(R.id.item_popupwindows_camera);
		shadowOf(activity).receiveResult(camera, Activity.RESULT_CANCELED, null); // nothing to crop
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		camera = sheet(R.id.item_popupwindows_camera);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals(new File(BaseApplication.TEMPORARY).getPath(), new File(shot.getPath()).getParent());
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
		crop(shot);
		assertTrue(new File(BaseApplication.TEMPORARY, "new_icon.jpg").exists());
	}

	@Test
	public void saveWithoutPictureUploadsNothingAndARefusedUploadToasts() throws Exception {
		open();
		// as on a device, a missing file decodes to no picture
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		activity.findViewById(R.id.reicon_save).performClick();
		idleUntil(activity::isFinishing);
		assertTrue(ShadowToast.showedToast("修改成功"));
		assertEquals("", app.getUser_2().getIcon());

		ShadowBitmapFactory.setAllowInvalidImageData(true);
		User stranger = new User();
		stranger.setCode("10000000000");
		stranger.setIcon("");
		app.setUser(stranger);
		activity = Robolectric.buildActivity(ReiconActivity.class).setup().get();
		pickFromGallery(80, 60);
		activity.findViewById(R.id.reicon_save).performClick();
		idleUntil(() -> ShadowToast.showedToast("修改失败"));
		assertFalse(activity.isFinishing());
	}
}
