package com.dramevik.lineyour;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.dramevik.lineyour.base.BaseApplication;
import com.dramevik.lineyour.bean.LocationBean;
import com.dramevik.lineyour.constant.URLPath;
import com.dramevik.lineyour.bean.User;
import com.dramevik.lineyour.dataprovider.DataProvider;
import com.dramevik.lineyour.http.HttpUtil;
import com.dramevik.lineyour.services.SpotsServices;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/**
 * Shared test plumbing. freshApp starts the server stand-in anew from its seed. A real process
 * holds one application; Robolectric makes one a test, so freshApp also hands the process-wide
 * state (BaseApplication.instance, the DataProvider singleton, the location, ISNET, the user) to
 * this test's application before the test runs the app's own code.
 */
public final class AppTestSupport {

	public static BaseApplication freshApp() {
		StubServer.ensureRunning();
		new HttpUtil().post(URLPath.BASE_PATH + "reset");
		BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
		set(BaseApplication.class, null, "instance", app);
		if (DataProvider.mDbOperator != null)
			app.getDataProvider().destroy();
		set(DataProvider.class, null, "mMe", null);
		app.setDataProvider(DataProvider.getInstance(app));
		app.setLocationBean(new LocationBean());
		set(BaseApplication.class, app, "user", null);
		BaseApplication.ISNET = true;
		return app;
	}

	/** Logs the phone number in on the server (registering it if new) as the app's user. */
	public static User login(String phone) {
		User user = SpotsServices.Login(phone);
		BaseApplication.getInstance().setUser(user);
		return user;
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void idleUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		assertTrue("condition not met in time", condition.call());
	}

	/** Gives the device a last known location fix carrying the city under the "city" extra. */
	public static void locate(double latitude, double longitude, String city) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setTime(System.currentTimeMillis());
		Bundle extras = new Bundle();
		extras.putString("city", city);
		fix.setExtras(extras);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}

	/** Runs the main looper, its clock too, until the activity starts another; returns that intent. */
	public static Intent nextStarted(final Activity activity) throws Exception {
		idleUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return shadowOf(activity).peekNextStartedActivity() != null;
		});
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Sends every request to a closed port, so that each fails; returns the selector to set back. */
	public static ProxySelector failRequests() {
		ProxySelector before = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() {
			public List<Proxy> select(URI uri) {
				return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
			}

			public void connectFailed(URI uri, SocketAddress sa, IOException e) {
			}
		});
		return before;
	}

	/** Sets a field the code keeps private. */
	public static void set(Class<?> type, Object target, String name, Object value) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			field.set(target, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
