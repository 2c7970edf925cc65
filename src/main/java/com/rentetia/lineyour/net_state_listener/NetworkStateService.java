/*
 * Keeps a ConnectionChangeReceiver registered for connectivity-change broadcasts from onCreate
 * until onDestroy, so network changes are delivered only while the service exists.
 */
package com.rentetia.lineyour.net_state_listener;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.IBinder;

/**
 * 网络状态监听服务：存在期间由 ConnectionChangeReceiver 接收网络变化
 */
public class NetworkStateService extends Service {
	private ConnectionChangeReceiver receiver;

	@Override
	public void onCreate() {
		super.onCreate();
		receiver = new ConnectionChangeReceiver();
		registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	public IBinder onBind(Intent intent) {
		// A plain Binder lets clients bind, and so keep the service alive, without calling
		// anything on it.
		return new Binder();
	}

	@Override
	public void onDestroy() {
		// Balances the registration made in onCreate.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
