/*
 * Static helpers for string checks, dip conversion, number and date formatting, great-circle
 * distance, external storage paths, and reading or writing bitmaps by file or URL. The only shared
 * state is the constant WEEK table.
 */
package com.dramevik.lineyour.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 常用工具
 */
public class Utils {
	/**
	 * Index 0 is Sunday, to match Calendar.DAY_OF_WEEK, which runs from SUNDAY (1) to SATURDAY
	 * (7).
	 */
	private static final String[] WEEK = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static int dip2px(Context context, float dip) {
		// Adding 0.5 before truncating rounds to the nearest pixel; for example, 3 dip at density
		// 1.5 gives 4.5 + 0.5, which becomes 5.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 例如 3.5、850
	 */
	public static String double2String(double value) {
		// Keeps at most one decimal and drops a zero one: 850.0 gives "850" and 3.46 gives "3.5".
		return new DecimalFormat("0.#").format(value);
	}

	/**
	 * 两点间的球面距离（米）
	 */
	public static double getDistance(double lon1, double lat1, double lon2, double lat2) {
		double radLat1 = Math.toRadians(lat1);
		double radLat2 = Math.toRadians(lat2);
		double a = radLat1 - radLat2;
		double b = Math.toRadians(lon1) - Math.toRadians(lon2);
		// Haversine formula: a and b are the latitude and longitude differences in radians, and s
		// is the central angle, scaled by the WGS-84 equatorial radius in metres. Longitude comes
		// first in the parameters.
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		return s * 6378137.0;
	}

	/**
	 * 按 pattern 解析日期，无法解析时为 0
	 */
	public static long dateString2Millis(String date, String pattern) {
		try {
			// Uses the default locale and time zone; a null date or an invalid pattern throws
			// instead of returning 0.
			return new SimpleDateFormat(pattern).parse(date).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	public static String millis2DateString(long millis, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}

	/**
	 * 星期日 至 星期六
	 */
	public static String getWeekOfDate(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Subtracting 1 maps SUNDAY (1) to index 0.
		return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/**
	 * 外部存储的根目录，未挂载时为 null
	 */
	public static String getSDPath() {
		// Any state other than mounted, including read-only, gives null.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			return null;
		return Environment.getExternalStorageDirectory().toString();
	}

	public static boolean isFileExists(String path) {
		return new File(path).exists();
	}

	public static void createDirFile(String path) {
		new File(path).mkdirs();
	}

	/**
	 * 文件不存在或无法解码时为 null
	 */
	public static Bitmap getBitmapFromPath(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * 下载图片，失败时为 null
	 */
	public static Bitmap getBitMapFromUrl(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			// The response code is not checked; for an error status getInputStream throws and null
			// is returned, and decodeStream gives null for data it cannot decode.
			InputStream in = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			Log.e("Utils", "getBitMapFromUrl " + url + " : " + e);
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	/**
	 * 以JPEG保存到 dir/fileName，返回保存的路径，失败时为 null
	 */
	public static String savePhotoToSDCard(Bitmap bitmap, String dir, String fileName) {
		// The directory is created first, so dir need not exist yet; quality 100 is used with no
		// size limit.
		new File(dir).mkdirs();
		File file = new File(dir, fileName);
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
			return file.getPath();
		} catch (Exception e) {
			Log.e("Utils", "savePhotoToSDCard " + file + " : " + e);
			return null;
		}
	}
}
