package com.dramevik.lineyour.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class UpdateService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
