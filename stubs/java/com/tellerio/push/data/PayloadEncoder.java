// Stand-in for the push SDK's payload encoder: Base64 of the UTF-8 text, empty for no text.
package com.tellerio.push.data;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class PayloadEncoder {
	public static String encode(String payload) {
		if (payload == null || payload.isEmpty())
			return "";
		return Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}
}
