// Stand-in for the Baidu navigation SDK: its licence (key) check always refuses, so the engine never starts and no navigation is launched.
package com.baidu.navisdk;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;

public class BaiduNaviManager {
	private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

	public interface OnStartNavigationListener {
		void onJumpToNavigator(Bundle configParams);

		void onJumpToDownloader();
	}

	public static BaiduNaviManager getInstance() {
		return INSTANCE;
	}

	public void initEngine(Activity activity, String sdcardDir, BNaviEngineManager.NaviEngineInitListener initListener,
			LBSAuthManagerListener authListener) {
		initListener.engineInitStart();
		authListener.onAuthResult(-1, "no licence for this key");
		initListener.engineInitFail();
	}

	/** The key check refused the engine, so no navigation starts and the listener is not called. */
	public void launchNavigator(Activity activity, BNaviPoint start, BNaviPoint end, int mode, boolean realGps,
			int strategy, OnStartNavigationListener listener) {
	}
}
