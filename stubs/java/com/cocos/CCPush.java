// Stand-in for the push service SDK: takes the debug flag, context and account the app hands it and does nothing with them.
package com.cocos;

import android.content.Context;

public class CCPush {
	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context ctx) {
	}

	public static void setAccount(Context ctx, String name) {
	}
}
