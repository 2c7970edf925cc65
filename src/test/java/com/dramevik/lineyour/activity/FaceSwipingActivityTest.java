/*
 * Tests the face-swipe flow from the spot detail screen. The face button checks login, network
 * state and distance, then starts the camera screen for a result. A shadowed Camera hands back a
 * fixed JPEG. The cropped face is kept in the static SpotDataActivity.faceImg, and once the camera
 * screen's result is passed back, the detail shows a pass dialog with discounted prices and adds
 * the user to its face gallery. Other tests cover each refusal and an order the server rejects.
 * faceImg and BaseApplication.ISNET are static, so setUp clears the first and tearDown restores
 * the second to keep tests from leaking into each other.
 */
package com.dramevik.lineyour.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramevik.lineyour.AppTestSupport;
import com.dramevik.lineyour.base.BaseApplication;
import com.dramevik.lineyour.bean.User;

import java.io.ByteArrayOutputStream;
import java.net.ProxySelector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Config annotation installs JpegCamera for every Camera created in this class's tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FaceSwipingActivityTest.JpegCamera.class)
public class FaceSwipingActivityTest {

	/** The camera shadow, handing a 96x128 JPEG to the picture callback. */
	@Implements(Camera.class)
	public static class JpegCamera extends ShadowCamera {
		/**
		 * real is the Camera this shadow belongs to. It is passed to the callback as the camera
		 * argument.
		 */
		@RealObject
		Camera real;

		/**
		 * Only the jpeg callback is called, synchronously inside takePicture. The shutter and raw
		 * callbacks are left uncalled.
		 */
		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
			// The 96 px width is what the crop check works from. A square box of 280/320 of the
			// width gives 84 px.
			Bitmap b = Bitmap.createBitmap(96, 128, Bitmap.Config.ARGB_8888);
			b.eraseColor(Color.rgb(200, 150, 120));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
			jpeg.onPictureTaken(out.toByteArray(), real);
		}
	}

	@Before
	public void setUp() {
		AppTestSupport.freshApp();
		// faceImg is static and outlives each activity, so it is cleared here for the null checks
		// the tests make.
		SpotDataActivity.faceImg = null;
	}

	@After
	public void tearDown() {
		// Restores the static network flag that the refusal test turns off.
		BaseApplication.ISNET = true;
	}

	/** The detail of the spot loaded for the user. */
	private static SpotDataActivity detail(String user, String spot) throws Exception {
		Intent intent = new Intent(BaseApplication.getInstance(), SpotDataActivity.class).putExtra("action", "collection")
				.putExtra("spot_code", spot).putExtra("user_code", user).putExtra("title", "");
		final SpotDataActivity a = Robolectric.buildActivity(SpotDataActivity.class, intent).setup().get();
		// The spot arrives asynchronously, and the face button needs it loaded.
		AppTestSupport.idleUntil(() -> a.mSpot != null);
		return a;
	}

	/** The face button to the camera screen started for result; it draws its scan box and shoots. */
	private static FaceSwipingActivity shoot(SpotDataActivity a) throws Exception {
		a.findViewById(R.id.face_button).performClick();
		final ShadowActivity sa = shadowOf(a);
		// The camera screen may start only after asynchronous steps such as the order request, so
		// the test polls for it with peek, which leaves the record in place for back.
		AppTestSupport.idleUntil(() -> sa.peekNextStartedActivityForResult() != null);
		Intent started = sa.peekNextStartedActivityForResult().intent;
		assertEquals(FaceSwipingActivity.class.getName(), started.getComponent().getClassName());
		Parcel parcel = Parcel.obtain(); // the Spot, with its comments and replies, travels in the Intent
		// Writing the Intent to a Parcel fails the test if anything inside it cannot be
		// marshalled, as a real start would fail. The parcel is then recycled.
		started.writeToParcel(parcel, 0);
		parcel.recycle();
		FaceSwipingActivity face = Robolectric.buildActivity(FaceSwipingActivity.class, started).setup().get();
		View box = face.findViewById(R.id.drawIV);
		// Drawing the box view once into an off-screen bitmap of its own size runs its drawing
		// code before the shot, as a frame on screen would.
		box.draw(new Canvas(Bitmap.createBitmap(box.getWidth(), box.getHeight(), Bitmap.Config.ARGB_8888)));
		face.findViewById(R.id.take_picture).performClick();
		return face;
	}

	/** Hands the camera screen's result back to the detail, as the system does when it finishes. */
	private static void back(SpotDataActivity a, Activity face) {
		// This call consumes the start record, so back is called once for each shoot.
		ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		// Only the result code is returned, with null data. The face picture itself travels
		// through the static faceImg.
		shadowOf(a).receiveResult(started.intent, shadowOf(face).getResultCode(), null);
	}

	private static Dialog shownPass() {
		Dialog d = ShadowDialog.getLatestDialog();
		// A dialog counts as the pass only if it is showing and contains the pass's spot name
		// view. Otherwise null is returned, so idleUntil can poll for it.
		return d != null && d.isShowing() && d.findViewById(R.id.pass_spot_name) != null ? d : null;
	}

	private static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	@Test
	public void faceButtonTakesTheFaceOrdersAndShowsThePassThenTheStoredOneTheSameDay() throws Exception {
		User u = AppTestSupport.login("13800000003");
		AppTestSupport.locate(39.9170, 116.3980, "北京");
		SpotDataActivity a = detail(u.getCode(), "1"); // 故宫博物院, 60, 8/9/9.5 折, two face users
		final FaceSwipingActivity face = shoot(a);
		AppTestSupport.idleUntil(() -> face.isFinishing());
		// the scan box, 280 of the 320 px preview width, cut from the 96 px wide picture
		assertEquals(84, SpotDataActivity.faceImg.getWidth());
		assertEquals(84, SpotDataActivity.faceImg.getHeight());
		back(a, face);
		AppTestSupport.idleUntil(() -> shownPass() != null);
		Dialog pass = shownPass();
		assertEquals("故宫博物院", text(pass, R.id.pass_spot_name));
		// The prices come from the base price of 60: 60 × 0.8 = 48 and 60 × 0.95 = 57. The group
		// discount label shows the 9.
		assertEquals("48元", text(pass, R.id.pass_vip_sale_money));
		assertEquals("（ 9 折 ）", text(pass, R.id.pass_vip_many_sale));
		assertEquals("57元", text(pass, R.id.pass_vip_alone_sale_money));
		assertEquals("距离失效还有30分钟", text(pass, R.id.pass_time)); // the pass was made just now
		// the user's icon joins the face users
		assertEquals("3", ((TextView) a.findViewById(R.id.face_count)).getText().toString());
		final ViewGroup faces = (ViewGroup) a.findViewById(R.id.mygallery);
		assertEquals(3, faces.getChildCount());
		// Gallery position 0 holds the new user's icon, which loads asynchronously, so the test
		// waits until its drawable is loaded.
		AppTestSupport.idleUntil(() -> SpotDataActivityTest.loaded(((ImageView) ((ViewGroup) faces.getChildAt(0)).getChildAt(0)).getDrawable()));

		// Closing the pass clears faceImg. A second press on the same day shows the stored pass
		// with the same prices and starts no camera, as the last assert checks.
		pass.findViewById(R.id.pass_exit).performClick();
		assertNull(SpotDataActivity.faceImg);
		a.findViewById(R.id.face_button).performClick();
		AppTestSupport.idleUntil(() -> shownPass() != null);
		pass = shownPass();
		assertEquals("48元", text(pass, R.id.pass_vip_sale_money));
		assertEquals("距离失效还有30分钟", text(pass, R.id.pass_time));
		assertNull(shadowOf(a).peekNextStartedActivityForResult());
	}

	@Test
	public void faceButtonRefusesOutOfRangeOfflineAndLoggedOut() throws Exception {
		User u = AppTestSupport.login("13800000001");
		AppTestSupport.locate(34.2196, 108.9640, "西安"); // 大雁塔, 34.2 km away
		final SpotDataActivity a = detail(u.getCode(), "3");
		// failRequests returns the previous ProxySelector, which is restored in finally so later
		// requests in this test reach the server. While requests fail, the press shows a dialog
		// that closes after the failure and starts nothing.
		ProxySelector proxies = AppTestSupport.failRequests(); // the order request fails
		try {
			a.findViewById(R.id.face_button).performClick();
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
			AppTestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		} finally {
			ProxySelector.setDefault(proxies);
		}
		assertNull(shadowOf(a).peekNextStartedActivityForResult());

		// With requests working, the same press reaches the distance check. 34.2 km is beyond the
		// two-kilometre range, so the user gets a toast and no camera starts.
		a.findViewById(R.id.face_button).performClick();
		AppTestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("刷脸范围为景点周边两公里内，您距可刷脸范围还有34.2km公里！请继续前进吧~", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).peekNextStartedActivityForResult());

		// With the network flag off, the refusal is immediate, so the toast is read without
		// idling.
		BaseApplication.ISNET = false;
		a.findViewById(R.id.face_button).performClick();
		assertEquals("离线不能刷脸!", ShadowToast.getTextOfLatestToast());

		// freshApp drops the logged-in user, and the button sends the user to the login screen
		// instead.
		AppTestSupport.freshApp();
		a.findViewById(R.id.face_button).performClick();
		assertEquals(LoginOrRegister.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void refusedOrderToastsAndLeavesNoPass() throws Exception {
		User stranger = new User(); // not known to the server, which refuses its order
		stranger.setCode("13900000079");
		BaseApplication.getInstance().setUser(stranger);
		// These coordinates are close enough to spot 3 for the camera to start. The failure comes
		// only from the server refusing this unknown user's order.
		AppTestSupport.locate(34.3850, 109.2790, "西安");
		SpotDataActivity a = detail(stranger.getCode(), "3");
		final FaceSwipingActivity face = shoot(a);
		// After the refusal, faceImg stays null and the camera screen stays open for a retry.
		AppTestSupport.idleUntil(() -> "刷脸失败,请重试!".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(SpotDataActivity.faceImg);
		assertFalse(face.isFinishing());

		face.findViewById(R.id.faceSwipingCancel).performClick();
		// Cancel sets RESULT_CANCELED. Once that is handed back and pending work runs, no pass
		// dialog is shown.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(face).getResultCode());
		back(a, face);
		AppTestSupport.idleUntil(() -> true);
		assertNull(shownPass());
	}
}
