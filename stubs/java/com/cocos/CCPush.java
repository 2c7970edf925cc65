// Stand-in for the push service SDK: keeps the debug flag, context and account the app hands it.
package com.cocos;

import android.content.Context;

public class CCPush {
	private static boolean debugMode;
	private static Context context;
	private static String account;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context ctx) {
		context = ctx;
	}

	public static void setAccount(Context ctx, String name) {
		context = ctx;
		account = name;
	}
}
