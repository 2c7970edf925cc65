/*
 * Image helpers: loading a bitmap by path, cropping it to a white-rimmed circle, opening the
 * gallery picker, and saving a JPEG whose quality is lowered until it fits a size limit.
 */
package com.dramevik.lineyour.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

/**
 * 图片处理
 */
public class ImageUtils {

	public static Bitmap getBitmapFromPath(String path) {
		return Utils.getBitmapFromPath(path);
	}

	/**
	 * 从中心裁成圆形，外加宽 border 像素的白边
	 */
	public static Bitmap getCroppedRoundBitmap(Bitmap bitmap, float border) {
		// Picks the largest centred square; for example, a 400x300 bitmap gives size 300 and a
		// source square starting at left 50, top 0.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		float r = size / 2f;
		canvas.drawCircle(r, r, r, paint);
		// SRC_IN keeps source pixels only where the circle just drawn is opaque, which produces
		// the round crop.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		int left = (bitmap.getWidth() - size) / 2;
		int top = (bitmap.getHeight() - size) / 2;
		canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
		// Clearing the transfer mode makes the border draw normally on top of the image.
		paint.setXfermode(null);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(border);
		paint.setColor(Color.WHITE);
		// A stroke is centred on its path, so radius r - border/2 keeps the whole ring inside the
		// bitmap; size 300 with border 6 gives radius 147 and a ring from 144 to 150.
		canvas.drawCircle(r, r, r - border / 2, paint);
		return output;
	}

	/**
	 * 打开相册选图，结果以请求码 0 返回
	 */
	public static void selectPhoto(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// The caller's onActivityResult receives the picked image under request code 0.
		activity.startActivityForResult(intent, 0);
	}

	/**
	 * 以JPEG保存到 path，逐步降低质量直到不超过 maxKB（ThumbnailBean 的 *_MAX），返回 path，失败时为 null
	 */
	public static String thumbnailBitmapToSD(Bitmap bitmap, int maxKB, String path) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		// Quality goes 100, 90, …, 10, and the loop stops at 10 even when the result is still
		// above the limit; maxKB 100 means 102,400 bytes.
		while (baos.size() > maxKB * 1024 && quality > 10) {
			quality -= 10;
			baos.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		try {
			FileOutputStream out = new FileOutputStream(path);
			baos.writeTo(out);
			out.close();
			return path;
		} catch (Exception e) {
			Log.e("ImageUtils", "thumbnailBitmapToSD " + path + " : " + e);
			return null;
		}
	}
}
