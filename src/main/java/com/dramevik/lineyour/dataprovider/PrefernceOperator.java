/*
 * Reads and writes string values in the private SharedPreferences file named by PREFERNCE_FILE.
 * Getters use the instance fetched in the constructor and return an empty string when a key is
 * absent or that instance is null. Setters fetch the preferences again from the context, which on
 * Android yields the same object for the same name within a process, so a write is visible to
 * later reads.
 */
package com.dramevik.lineyour.dataprovider;

import android.content.Context;
import android.content.SharedPreferences;

import com.dramevik.lineyour.utils.Log;

public class PrefernceOperator {
	private static final String TAG = PrefernceOperator.class.getSimpleName();
	private static final boolean DBG = true;
	private final Context context;
	static final String PREFERNCE_FILE = "lineyou_user";
	private SharedPreferences mSharedInstance;

	public PrefernceOperator(final Context context) {
		this.context = context;

		// open preference
		if (mSharedInstance == null)
			mSharedInstance = context.getSharedPreferences(PREFERNCE_FILE, Context.MODE_PRIVATE);
	}
	
	public String getAppID() {
		if (mSharedInstance == null) {
			if (DBG)
				Log.e(TAG, "getAppID() : mSharedInstance instance is null!");
			return "";
		}

		return mSharedInstance.getString(KEYS.APP_ID, "");
	}
	
	String getPhoneNum() {
		if (mSharedInstance == null) {
			if (DBG)
				Log.e(TAG, "getAppID() : mSharedInstance instance is null!");
			return "";
		}

		return mSharedInstance.getString(KEYS.PHONENUM, "");
	}
	
	void setPhoneNum(String phoneNum) {
		
		SharedPreferences preferences = context.getSharedPreferences(PREFERNCE_FILE, Context.MODE_PRIVATE);
		final SharedPreferences.Editor mEditor = preferences.edit();
		mEditor.putString(KEYS.PHONENUM, phoneNum);
		// commit writes to storage before returning, so the calling thread blocks; DataProvider
		// makes this call while holding the operator's lock.
		mEditor.commit();
	}

	void setValue( String key , String value ) {
		
		SharedPreferences preferences = context.getSharedPreferences(PREFERNCE_FILE, Context.MODE_PRIVATE);
		final SharedPreferences.Editor mEditor = preferences.edit();
		mEditor.putString(key, value);
		mEditor.commit();
	}
	
	String getValue( String key ) {
		if (mSharedInstance == null) {
			if (DBG)
				Log.e(TAG, "getAppID() : mSharedInstance instance is null!");
			return "";
		}

		return mSharedInstance.getString(key, "");
	}
	
	static final class KEYS {
		public static String APP_ID 		= "app_id";
		public static String PHONENUM 		= "phoneNum";
	}


}
