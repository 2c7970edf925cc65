/*
 * Checks that NetStateToast and NetworkStateService keep the static BaseApplication.ISNET flag in
 * step with the connectivity that Robolectric reports, and that they toast the new state. The
 * shadow ConnectivityManager is set per case: no active network, wifi, or a mobile network with no
 * wifi info. Each broadcast is followed by idling the main looper, so the receivers have run
 * before the asserts.
 */
package com.rentetia.lineyour.net_state_listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.dramevik.lineyour.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NetStateToastTest {
	private Application app;
	private ShadowConnectivityManager connectivity;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		connectivity = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
	}

	@After
	public void tearDown() {
		// ISNET is static and outlives a test, so it is put back to online for the next one.
		BaseApplication.ISNET = true;
	}

	/**
	 * Sets wifi both as the type-specific info and as the active network, so either lookup sees a
	 * connected wifi link.
	 */
	private void wifi() {
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		connectivity.setActiveNetworkInfo(wifi);
	}

	@Test
	public void firstToastGoesOfflineWithoutNetworkAndOnlineOnWifi() {
		connectivity.setActiveNetworkInfo(null);
		NetStateToast.initNetStateToastShow(app);
		assertFalse(BaseApplication.ISNET);
		assertEquals("进入离线模式", ShadowToast.getTextOfLatestToast());

		wifi();
		NetStateToast.initNetStateToastShow(app);
		assertTrue(BaseApplication.ISNET);
		assertEquals("当前使用wifi连接网络", ShadowToast.getTextOfLatestToast());

		// a phone without a wifi radio, on its mobile network
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		// With the wifi entry cleared to null, the check has to fall through to the mobile link
		// and name it in the toast.
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		connectivity.setActiveNetworkInfo(mobile);
		NetStateToast.initNetStateToastShow(app);
		assertEquals("当前使用GPRS连接网络", ShadowToast.getTextOfLatestToast());
		// NetStateToastShow is expected to set ISNET back to true while a network is active.
		BaseApplication.ISNET = false;
		NetStateToast.NetStateToastShow(app);
		assertTrue(BaseApplication.ISNET);
	}

	@Test
	public void serviceReceiverToastsOnlyOnChange() {
		ServiceController<NetworkStateService> service = Robolectric.buildService(NetworkStateService.class).create();
		wifi();
		// With wifi up and the flag online, nothing changes, so no toast is expected.
		broadcast();
		assertEquals(0, ShadowToast.shownToastCount());

		connectivity.setActiveNetworkInfo(null);
		broadcast();
		// A second offline broadcast repeats the same state and must not toast again.
		broadcast();
		assertFalse(BaseApplication.ISNET);
		assertEquals(1, ShadowToast.shownToastCount());

		wifi();
		broadcast();
		assertTrue(BaseApplication.ISNET);
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("当前使用wifi连接网络", ShadowToast.getTextOfLatestToast());

		// After destroy the receiver should be gone, so a later offline broadcast adds no toast.
		service.destroy();
		connectivity.setActiveNetworkInfo(null);
		broadcast();
		assertEquals(2, ShadowToast.shownToastCount());
	}

	private void broadcast() {
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
