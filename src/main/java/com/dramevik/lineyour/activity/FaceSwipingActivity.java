/*
 * Takes a portrait photo of the user's face inside an on-screen frame and uses it to place an
 * order for a spot's pass. onResume opens the camera and sizes the preview and the overlay,
 * surfaceCreated starts the preview, and the shutter works only once the overlay has set its frame
 * rectangle. The picture callback crops the framed region, keeps it in SpotDataActivity.faceImg
 * and in a temporary file, and then calls sendOrder. sendOrder posts spot, user, location and sale
 * fields with that file on an AsyncTask. On success the handler finishes with RESULT_OK; on
 * failure it clears the face and restarts the preview.
 */
package com.dramevik.lineyour.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.dramevik.lineyour.base.BaseActivity;
import com.dramevik.lineyour.base.BaseApplication;
import com.dramevik.lineyour.base.BaseToast;
import com.dramevik.lineyour.bean.LocationBean;
import com.dramevik.lineyour.bean.PassportBean;
import com.dramevik.lineyour.bean.Spot;
import com.dramevik.lineyour.bean.User;
import com.dramevik.lineyour.constant.LineyourDefault;
import com.dramevik.lineyour.services.SpotsServices;
import com.dramevik.lineyour.utils.FileUtils;
import com.dramevik.lineyour.utils.Log;
import com.dramevik.lineyour.view.DrawFaceRectView;

import java.util.HashMap;

/**
 * @功能简介:刷脸界面, 相机预览上画扫描框, 拍照后取框内的人脸下单, 成功后回到详情显示通行证
 */
public class FaceSwipingActivity extends BaseActivity implements SurfaceHolder.Callback {
	// 预览在屏幕上的大小(屏幕宽, 按照片比例的高), DrawFaceRectView 按它画扫描框
	public static int pictureSizeWidth;
	/**
	 * Both sizes are static so that DrawFaceRectView can read them, and they are recomputed on
	 * every onResume.
	 */
	public static int pictureSizeHeight;
	private SurfaceView preview;
	private DrawFaceRectView drawIV;
	private Camera camera;
	private Spot mSpot;
	private String userCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.face_swiping);
		init();
	}

	@Override
	protected void initView() {
		super.initView();
		preview = (SurfaceView) findViewById(R.id.camera_preview);
		drawIV = (DrawFaceRectView) findViewById(R.id.drawIV);
	}

	@Override
	protected void initHandler() {
		super.initHandler();
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				loadingDismiss();
				switch (msg.what) {
				case LineyourDefault.SUCCESS: // 下单成功, 详情显示通行证
					setResult(RESULT_OK);
					finish();
					break;
				case LineyourDefault.FAIL: // 下单失败, 不留人脸
					// Clearing the shared bitmap keeps the detail screen from holding a face that
					// was never accepted.
					SpotDataActivity.faceImg = null;
					BaseToast.makeText(FaceSwipingActivity.this, "刷脸失败,请重试!",
							Toast.LENGTH_SHORT).show();
					// takePicture stops the preview, so it has to be restarted before another
					// attempt. The camera may already have been released if the activity paused.
					if (camera != null)
						camera.startPreview();
					break;
				}
			}
		};
	}

	@Override
	protected void initData() {
		super.initData();
		userCode = getIntent().getStringExtra("userCode");
		mSpot = (Spot) getIntent().getSerializableExtra("Spot");
	}

	@Override
	protected void initEvent() {
		super.initEvent();
		preview.getHolder().addCallback(this);
		findViewById(R.id.take_picture).setOnClickListener(this);
		findViewById(R.id.faceSwipingCancel).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// The camera is opened again on every resume because onPause releases it.
			camera = Camera.open();
			camera.setDisplayOrientation(90); // 竖屏
			Camera.Size size = camera.getParameters().getPictureSize();
			pictureSizeWidth = getResources().getDisplayMetrics().widthPixels;
			// Example: a 4000x3000 picture size on a screen 1080 pixels wide gives 1080*4000/3000
			// = 1440. The preview therefore keeps the photo's portrait proportions. Multiplying
			// before dividing avoids truncating the ratio to an integer.
			pictureSizeHeight = pictureSizeWidth * Math.max(size.width, size.height)
					/ Math.min(size.width, size.height);
			preview.setLayoutParams(new FrameLayout.LayoutParams(pictureSizeWidth, pictureSizeHeight));
			drawIV.setLayoutParams(new FrameLayout.LayoutParams(pictureSizeWidth, pictureSizeHeight));
			DrawFaceRectView.faceRect = null; // 按新的大小重画扫描框
		} catch (RuntimeException e) {
			Log.e("FaceSwiping", "camera : " + e);
			ToastShow("无法打开相机!");
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releasing the camera here frees it while the activity is paused. Setting it to null
		// makes the shutter and the failure handler skip it.
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// Attaches the preview to the new surface and starts it. A failure here is only
			// logged.
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
			Log.e("FaceSwiping", "preview : " + e);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.take_picture: // 拍照
			// Both an open camera and a drawn frame are needed, because the crop reads the frame
			// rectangle.
			if (camera != null && DrawFaceRectView.faceRect != null)
				camera.takePicture(null, null, jpegCallback);
			break;
		case R.id.faceSwipingCancel: // 取消, 不留人脸
			super.back();
			break;
		}
	}

	/** 照片转成竖的, 按屏幕到照片的比例取扫描框内的部分作人脸, 存文件后下单 */
	private final Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera c) {
			// A picture that fails to decode is ignored.
			Bitmap picture = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (picture == null)
				return;
			// Landscape output is rotated by 90 degrees so the photo matches the portrait preview
			// the frame was drawn over.
			if (picture.getWidth() > picture.getHeight()) {
				Matrix m = new Matrix();
				m.postRotate(90);
				picture = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), m, true);
			}
			// Maps screen pixels to photo pixels. For example, a 3000-pixel-wide photo under a
			// 1080-pixel preview gives a scale of about 2.78, so a frame at left 200 starts at x
			// 555 in the photo.
			float scale = (float) picture.getWidth() / pictureSizeWidth;
			Rect box = DrawFaceRectView.faceRect;
			SpotDataActivity.faceImg = Bitmap.createBitmap(picture, (int) (box.left * scale),
					(int) (box.top * scale), (int) (box.width() * scale), (int) (box.height() * scale));
			// The saved file is what the order uploads, and the bitmap in SpotDataActivity.faceImg
			// is the copy shared with that screen.
			FileUtils.saveBitmap(SpotDataActivity.faceImg, LineyourDefault.FACE_SWIPING_IMG);
			sendOrder();
		}
	};

	/** 以景点、用户、位置的字段和人脸图片下单 */
	private void sendOrder() {
		new AsyncTask<Void, Void, PassportBean>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				loadingDialogShow();
			}

			@Override
			protected PassportBean doInBackground(Void... params) {
				User user = BaseApplication.getInstance().getUser_2();
				LocationBean location = BaseApplication.getInstance().getLocationBean();
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("spot_id", mSpot.getId());
				map.put("spot_code", mSpot.getCode());
				map.put("spot_name", mSpot.getName());
				map.put("user_id", user.getId());
				map.put("user_code", userCode);
				map.put("user_name", user.getName());
				map.put("longitude", String.valueOf(location.getLongitude()));
				map.put("latitude", String.valueOf(location.getLatitude()));
				map.put("sale_style", mSpot.getOn_sale_style());
				// Each on-sale entry becomes a field named sale1, sale2 and so on, in order. For
				// example, three entries give sale1 to sale3.
				for (int i = 0; i < mSpot.getOn_sales().length; i++)
					map.put("sale" + (i + 1), mSpot.getOn_sales(i));
				map.put("price", mSpot.getPrice());
				map.put("event_price", mSpot.getEvent_price());
				HashMap<String, String> img = new HashMap<String, String>();
				// Expects saveBitmap to have written FACE_SWIPING_IMG plus ".jpg" under the
				// temporary directory.
				img.put("face", BaseApplication.TEMPORARY + LineyourDefault.FACE_SWIPING_IMG + ".jpg");
				return SpotsServices.getPassport(map, img);
			}

			@Override
			protected void onPostExecute(PassportBean result) {
				super.onPostExecute(result);
				// A null passport means the order failed.
				handler.sendEmptyMessage(result == null ? LineyourDefault.FAIL : LineyourDefault.SUCCESS);
			}
		}.execute();
	}
}
