/*
 * Lets the signed-in user choose a new profile picture from the camera or the gallery, shows it in
 * a round view and sends it with SpotsServices.userUpdate. A bottom dialog offers camera, gallery
 * or cancel. Camera shots and wide gallery pictures go through the system crop activity. Its
 * bitmap, like a small gallery picture, is displayed rounded and saved under picName. Save reads
 * that file back and sends it on a background task whose result reaches the handler as message 1
 * or 2. Message 1 calls login(), and a later LOGIN_OK message closes the screen.
 */
package com.dramevik.lineyour.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.dramevik.lineyour.base.BaseActivity;
import com.dramevik.lineyour.base.BaseApplication;
import com.dramevik.lineyour.base.BaseToast;
import com.dramevik.lineyour.constant.LineyourDefault;
import com.dramevik.lineyour.img.cache.SetImage;
import com.dramevik.lineyour.services.SpotsServices;
import com.dramevik.lineyour.utils.FileUtils;
import com.dramevik.lineyour.utils.ImageUtils;
import com.dramevik.lineyour.utils.Log;
import com.dramevik.lineyour.utils.Utils;
import com.dramevik.lineyour.view.RoundImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

//更改头像
public class ReiconActivity extends BaseActivity {

	/* 请求码 */
	private static final int PHOTO_REQUEST_GALLERY = 0;// 从相册中选择
	/**
	 * Each code is passed to startActivityForResult and switched on in onActivityResult; both the
	 * camera and the wide-gallery paths come back a second time as PHOTO_REQUEST_CUT.
	 */
	private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 从相机中选择、
	private static final int PHOTO_REQUEST_CUT = 3;// / 结果

	private Dialog dialog;
	private RoundImageView icon;// 头像
	/**
	 * Passed to FileUtils.saveBitmap when a picture is picked, and also used by Save to build the
	 * path it reads (TEMPORARY + picName + ".jpg"), so both uses depend on the same name.
	 */
	private String picName = "new_icon";// 图片名

	/**
	 * Set by the camera button just before the camera starts and read when PHOTO_REQUEST_TAKEPHOTO
	 * returns; the camera writes its shot here because this file's Uri is sent as EXTRA_OUTPUT.
	 */
	private File tempFile = null;// 照相图片文件

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.reicon);
		init();
	}

	@Override
	protected void initView() {
		super.initView();
		icon = (RoundImageView) findViewById(R.id.new_icon);
		// 自定义的Dialog Style
		dialog = new Dialog(this, R.style.CustomDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.select_pic_dialog);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM);
		// 设置dialog的宽为屏幕的宽
		DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸
		// The width is the screen width in pixels, e.g. 1080 on a 1080-pixel-wide display, so the
		// bottom-gravity dialog opens as a full-width sheet.
		lp.width = d.widthPixels;
		dialogWindow.setAttributes(lp);
		dialogWindow.setWindowAnimations(R.style.shareDialogWindowAnim);
	}

	@Override
	protected void initData() {
		super.initData();
		if (BaseApplication.getInstance().getUser_2() != null) {
			FileUtils.deleteDir();
			String icons = BaseApplication.getInstance().getUser_2().getIcon();
			Log.e("icons", icons);
			if (icons != null
					&& !icons.equals("") && !icons.equals("null")) {
				showImageView(icon,icons);
			} else {
				icon.setImageResource(R.drawable.icon);
			}
		}
	}

	@Override
	protected void initEvent() {
		super.initEvent();
		Button bt1 = (Button) dialog.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = (Button) dialog.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = (Button) dialog.findViewById(R.id.item_popupwindows_cancel);
		bt1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 拍照
				FileUtils.makeDir();
				// A random UUID name gives every shot its own file in BaseApplication.TEMPORARY,
				// after FileUtils.makeDir has been called for that folder.
				tempFile =new File(BaseApplication.TEMPORARY,UUID.randomUUID().toString()+".jpg");
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				
				Uri imageUri = Uri.fromFile(tempFile);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri); 	// 改变Uri
				startActivityForResult(intent,PHOTO_REQUEST_TAKEPHOTO);	
				Log.d("SpotServices",tempFile.getPath());
				dialog.dismiss();
			}
		});

		bt2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 相册
				ImageUtils.selectPhoto(ReiconActivity.this);
				dialog.dismiss();
			}
		});

		bt3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	@Override
	protected void initHandler() {
		super.initHandler();
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Message 1 covers both a successful upload and Save with no new picture; it calls
				// FileUtils.deleteDir and login(), and the screen closes only when LOGIN_OK
				// arrives.
				switch (msg.what) {
				case 1:
					loadingDismiss();
					BaseToast.makeText(ReiconActivity.this, "修改成功", Toast.LENGTH_SHORT)
							.show();
					FileUtils.deleteDir();
					login();
					break;
				case 2:
					loadingDismiss();
					BaseToast.makeText(ReiconActivity.this, "修改失败", Toast.LENGTH_SHORT)
							.show();
					break;
				case LineyourDefault.LOGIN_OK:
					finish();
				}
			}
		};
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.reicon_cancel:
			super.back();
			break;
		case R.id.reicon_save:
			loadingDialogShow();
			// If no bitmap can be read from the saved picture path, this reuses success message 1
			// without sending anything; otherwise it sends that path with the current user's code.
			Bitmap bit = ImageUtils
					.getBitmapFromPath(BaseApplication.TEMPORARY + picName
							+ ".jpg");
			if (bit == null) {
				handler.sendEmptyMessage(1);
			} else {
				updateUserIcon(BaseApplication.getInstance().getUser_2()
						.getCode(), BaseApplication.TEMPORARY + picName + ".jpg");	
			}
			break;
		case R.id.select_user_icon:
			dialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

			switch (requestCode) {
			// 从相册获取图片
			case PHOTO_REQUEST_GALLERY:

				// This case checks data but not resultCode, so a pick that returns a null Intent
				// is simply skipped.
				if (data != null) {
					ContentResolver resolver = getContentResolver();
					  Uri originalUri = data.getData(); 
					
					Bitmap photo = null;
					 try {
						 photo = MediaStore.Images.Media.getBitmap(resolver, originalUri);
						} catch (FileNotFoundException e) {
						 e.printStackTrace();
						} catch (IOException e) {
						 e.printStackTrace();
						}
					if (photo == null) {
						break;
					}
					
					// 小图直接使用，大图先裁剪
					if(photo.getWidth()<=Utils.dip2px(this, 98f))
					{
						// 得到bitmap图片
						Bitmap bitmal = ImageUtils.getCroppedRoundBitmap(
								photo, 2f);
						// Pictures no wider than 98dp (converted by Utils.dip2px) skip cropping:
						// the whole picture is rounded for display and saved as it is; wider ones
						// go to startPhotoZoom.
						icon.setImageBitmap(bitmal);
						// 保存图片
						FileUtils.saveBitmap(photo, picName);
					}else
					{
						startPhotoZoom(data.getData());
					}

				}
				break;
				
			case PHOTO_REQUEST_TAKEPHOTO:
				// Cancelled, or this screen was recreated and lost tempFile (initData has emptied
				// the folder the camera wrote to): nothing to crop.
				if (resultCode != RESULT_OK || tempFile == null)
					break;
				startPhotoZoom(Uri.fromFile(tempFile));
				Log.d("SpotServices","tempFile.getPath() = "+tempFile.getPath());
				break;

			case PHOTO_REQUEST_CUT:
				// 从剪切图片返回的数据
				if (data != null) {
					sentPicToNext(data);
				}
				break;
			}
	}

	/**
	 * Asks for a 1:1 crop whose output is 100dp square in pixels; return-data makes the crop
	 * activity return the bitmap in the "data" extra that sentPicToNext reads.
	 */
	private void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", Utils.dip2px(this, 100f));
		intent.putExtra("outputY", Utils.dip2px(this, 100f));
		intent.putExtra("return-data", true);
		intent.putExtra("noFaceDetection", true);
		ReiconActivity.this.startActivityForResult(intent, PHOTO_REQUEST_CUT);

	}

	/**
	 * Takes the cropped bitmap from the "data" extra, shows a rounded copy and saves the square,
	 * unrounded bitmap under picName for Save.
	 */
	private void sentPicToNext(Intent picdata) {
		Bundle bundle = picdata.getExtras();
		if (bundle != null) {
			Bitmap photo = bundle.getParcelable("data");
			if (photo != null) {
				// 得到bitmap图片
				Bitmap bitmal = ImageUtils.getCroppedRoundBitmap(
						photo, 2f);
				icon.setImageBitmap(bitmal);
				// 保存图片
				FileUtils.saveBitmap(photo, picName);

			}
			ByteArrayOutputStream baos = null;
			try {
				baos = new ByteArrayOutputStream();
				photo.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				baos.toByteArray();
			} catch (Exception e) {
				e.getStackTrace();
			} finally {
				if (baos != null) {
					try {
						baos.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * The callback casts the loaded object to Bitmap and applies the same 2f round crop as a
	 * picked picture, then sets it on the view held by SetImage.
	 */
	void showImageView(ImageView imageView, String url) {
		SetImage si = new SetImage(imageView) {

			@Override
			public void imageLoaded(Object imageDrawable, int state) {
					Bitmap bitmal = ImageUtils.getCroppedRoundBitmap((Bitmap) imageDrawable, 2f);
					
					((ImageView) object).setImageBitmap(bitmal);
				
			}
		};
		BaseApplication.getInstance().asyncLoad.loadDrawable(url, null, si);
	}

	/**
	 * An empty code or path returns before any request. The user map carries the code and the file
	 * map carries the image path under "icon". onPostExecute runs on the main thread and maps the
	 * result to handler message 1 (success) or 2 (failure).
	 */
	void updateUserIcon(final String userCode, final String imgFile) {
		if (imgFile.isEmpty() || userCode.isEmpty()) {
			return;
		}
		AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... arg0) {
				HashMap<String, String> user = new HashMap<String, String>();
				user.put("code", userCode);
				HashMap<String, String> file = new HashMap<String, String>();
				file.put("icon", imgFile);
				return SpotsServices.userUpdate(user, file);
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					handler.sendEmptyMessage(1);
				} else {
					handler.sendEmptyMessage(2);
				}
			}
		};
		task.execute();
	}

}
