/*
 * Handles the temporary image directory BaseApplication.TEMPORARY: creates it, saves JPEGs into it
 * through Utils.savePhotoToSDCard, and removes it together with its files.
 */
package com.dramevik.lineyour.utils;

import android.graphics.Bitmap;

import com.dramevik.lineyour.base.BaseApplication;

import java.io.File;

/**
 * 头像等临时图片的目录 BaseApplication.TEMPORARY
 */
public class FileUtils {

	public static void makeDir() {
		new File(BaseApplication.TEMPORARY).mkdirs();
	}

	/**
	 * 删除临时目录及其中的文件
	 */
	public static void deleteDir() {
		File dir = new File(BaseApplication.TEMPORARY);
		// listFiles gives null when the directory is missing. Only direct children are deleted, so
		// a non-empty subdirectory makes both its own delete and dir.delete fail.
		File[] files = dir.listFiles();
		if (files != null)
			for (File file : files)
				file.delete();
		dir.delete();
	}

	/**
	 * 保存为 TEMPORARY + picName + ".jpg"
	 */
	public static void saveBitmap(Bitmap bitmap, String picName) {
		Utils.savePhotoToSDCard(bitmap, BaseApplication.TEMPORARY, picName + ".jpg");
	}
}
