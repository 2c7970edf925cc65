// Stand-in for the push SDK's logger.
package com.tellerio.push.analytics;

import android.util.Log;

public class Logger {
	public static void log(String msg) {
		Log.d("TellerioPush", msg);
	}
}
