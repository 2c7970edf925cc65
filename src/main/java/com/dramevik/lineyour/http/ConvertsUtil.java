/*
 * Decodes a Base64 string into a Bitmap, which BitmapFactory returns as null when the bytes are
 * not a decodable image.
 */
package com.dramevik.lineyour.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class ConvertsUtil {
	public Bitmap toBitmap(String str)
	{
		byte[] array = Base64.decode(str.getBytes(), Base64.DEFAULT);
		
		return BitmapFactory.decodeByteArray(array, 0, array.length);
	}
}
