/*
 * Holds the process-wide state that activities and adapters reach through getInstance(): the
 * signed-in user, the network flag, the last location, the data provider and the image loader.
 * onCreate sets this up in order. It first stores the instance and binds to the network-state
 * service, then loads the data provider and the saved location, which needs the provider. After
 * that it creates the cache folders, starts a two-thread pool for the image loader, prunes old
 * cached records and starts the push client. The folder paths are kept in static fields that other
 * code reads directly.
 */
package com.dramevik.lineyour.base;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.cocos.CCPush;
import com.dramevik.lineyour.bean.LocationBean;
import com.dramevik.lineyour.bean.User;
import com.dramevik.lineyour.constant.LineyourDefault;
import com.dramevik.lineyour.dataprovider.DataProvider;
import com.dramevik.lineyour.img.cache.AsyncLoad;
import com.dramevik.lineyour.utils.Log;
import com.dramevik.lineyour.utils.Utils;
import com.rentetia.lineyour.net_state_listener.NetworkStateService;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseApplication extends Application {
	public static boolean ISNET = true;
	/**
	 * Set only once in onCreate, so getInstance() returns null before the application is created.
	 */
	private static BaseApplication instance;
	private DataProvider dataProvider;
	public static String SAVE_PATH;
	public static String IMAG_PATH;
	public static String THUMBNAIL_PATH;
	public static String VOICE_PATH;
	public static String FILE_PATH;
	public static String LOG_PATH;
	public static String TEMPORARY;

	private LocationBean locationBean;

	public ExecutorService pool;
	public AsyncLoad asyncLoad = null;
	public boolean net = false;
	private User user = null;
	private boolean netStatus = false;

	public static BaseApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// The null check keeps the first instance if onCreate ever runs again in the same process.
		if (instance == null) {
			instance = this;
		}

		// onServiceDisconnected clears the connection so that onLowMemory and onTerminate do not
		// unbind a service that is gone.
		serviceConnection = new ServiceConnection() {

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				serviceConnection = null;
			}
		};

		Intent intent = new Intent(BaseApplication.this, NetworkStateService.class);
		bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
		dataProvider = DataProvider.getInstance(BaseApplication.this);

		locationBean = new LocationBean();
		locationBean.getFromXml(dataProvider);

		createFolder();
		Log.d("lineyour", "IMAG_PATH = " + IMAG_PATH);
		Log.d("lineyour", "THUMBNAIL_PATH = " + THUMBNAIL_PATH);
		Log.d("lineyour", "VOICE_PATH = " + VOICE_PATH);
		Log.d("lineyour", "FILE_PATH = " + FILE_PATH);
		Log.d("lineyour", "SAVE_PATH = " + SAVE_PATH);
		Log.d("lineyour", "LOG_PATH = " + LOG_PATH);
		Log.d("lineyour", "TEMPORARY = " + TEMPORARY);
		// The pool handed to AsyncLoad has two threads, so at most two of its tasks run at once
		// and the rest wait in its queue.
		pool = Executors.newFixedThreadPool(2);
		asyncLoad = new AsyncLoad(pool);
		// 10 days in milliseconds
		dataProvider.clearHistoryCache_DB(LineyourDefault.CACHE_SAVE_TIMES);
		CCPush.setDebugMode(true);

		// The push client is initialized before an account is set on it.
		CCPush.init(getApplicationContext());

		CCPush.setAccount(getApplicationContext(),"sampleuser");
	}

	private ServiceConnection serviceConnection;

	@Override
	public void onLowMemory() {
		// Unbinding here releases the network-state service under memory pressure; clearing the
		// field keeps a later onTerminate from unbinding twice.
		if (serviceConnection != null) {
			unbindService(serviceConnection);
			serviceConnection = null;
		}
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {

		if (serviceConnection != null)
			unbindService(serviceConnection);
		super.onTerminate();
	}

	public User getUser_2() {
		return user;
	}

	/**
	 * The user must be non-null, because its code is also saved as the phone number that
	 * BaseActivity.login reads on the next start.
	 */
	public void setUser(User user) {
		this.user = user;
		dataProvider.setPhoneNum(user.getCode());
	}

	public boolean getNetStatus() {
		return netStatus;
	}

	public void setNetStatus(boolean netStatus) {
		this.netStatus = netStatus;
	}
	public DataProvider getDataProvider() {
		return dataProvider;
	}

	public void setDataProvider(DataProvider dataProvider) {
		this.dataProvider = dataProvider;
	}

	/**
	 * Guarded by IMAG_PATH, so the paths are built only once per process. Image, thumbnail, voice
	 * and file folders go under <cache dir>/lineyour/. Log and temporary folders go under the SD
	 * path, or under the internal files folder when getSDPath returns null. For example, IMAG_PATH
	 * becomes <cache dir>/lineyour/image/ with a trailing separator.
	 */
	private void createFolder() {
		if (IMAG_PATH == null) {
			String SAVE_SD_PATH = Utils.getSDPath();
			if (SAVE_SD_PATH == null) {
				SAVE_SD_PATH = instance.getFilesDir().toString();
			}
			SAVE_PATH = getCacheDir().getPath();
			SAVE_PATH = SAVE_PATH + File.separator + "lineyour";
			IMAG_PATH = SAVE_PATH + File.separator + "image" + File.separator;
			THUMBNAIL_PATH = SAVE_PATH + File.separator + "thumbnail" + File.separator;
			VOICE_PATH = SAVE_PATH + File.separator + "voice" + File.separator;
			FILE_PATH = SAVE_PATH + File.separator + "file" + File.separator;
			LOG_PATH = SAVE_SD_PATH + File.separator + "lineyour/Log" + File.separator;
			TEMPORARY = SAVE_SD_PATH + File.separator + "lineyour/temporary" + File.separator;
			// Each folder is created only when it does not exist, so repeated starts leave
			// existing cached files in place.
			if (!Utils.isFileExists(IMAG_PATH)) {
				Utils.createDirFile(IMAG_PATH);
			}
			if (!Utils.isFileExists(THUMBNAIL_PATH)) {
				Utils.createDirFile(THUMBNAIL_PATH);
			}
			if (!Utils.isFileExists(VOICE_PATH)) {
				Utils.createDirFile(VOICE_PATH);
			}
			if (!Utils.isFileExists(FILE_PATH)) {
				Utils.createDirFile(FILE_PATH);
			}
			if (!Utils.isFileExists(LOG_PATH)) {
				Utils.createDirFile(LOG_PATH);
			}
			if (!Utils.isFileExists(TEMPORARY)) {
				Utils.createDirFile(TEMPORARY);
			}
		}
	}
	public LocationBean getLocationBean() {
		return locationBean;
	}

	public void setLocationBean(LocationBean locationBean) {
		this.locationBean = locationBean;
	}

}
