/*
 * Runs UpdateService under Robolectric with an app name and a download address, waits until the
 * service stops itself, then reads the title from the first posted notification. One case
 * downloads an update and checks the saved APK and the install request the service starts. The
 * other case gives a missing file and checks that no APK is left and nothing is started.
 */
package com.dramevik.lineyour.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.dramevik.lineyour.AppTestSupport;
import com.dramevik.lineyour.activity.R;
import com.dramevik.lineyour.base.BaseApplication;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {
	private BaseApplication app;

	@Before
	public void setUp() {
		app = AppTestSupport.freshApp();
	}

	@Test
	public void downloadsTheNewVersionAndOffersToInstallIt() throws Exception {
		// The update check for version 0.9 answers with comma-separated fields, and the first of
		// them is used as the download address.
		String url = SpotsServices.updateCheck("0.9").split(",")[0];
		run(url, "脸游下载完成，点击安装");

		File apk = new File(BaseApplication.FILE_PATH, "脸游.apk");
		// The test expects the downloaded bytes to be "lineyour " plus the address's path, which
		// ties the saved APK to the address that was requested.
		assertEquals("lineyour " + Uri.parse(url).getPath(), new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void aMissingFileEndsInTheFailureNotification() throws Exception {
		run("http://server.example/download/none.apk", "脸游下载失败");
		assertFalse(new File(BaseApplication.FILE_PATH, "脸游.apk").exists());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	/** Starts the service, waits until it stops itself and checks its notification's title. */
	private void run(String url, String title) throws Exception {
		Intent intent = new Intent(app, UpdateService.class).putExtra("Key_App_Name", "脸游").putExtra("Key_Down_Url", url);
		// create() followed by startCommand(0, 1) delivers the intent as the first start. The
		// download may still be running when get() returns, hence the wait below.
		final UpdateService service = Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1).get();
		AppTestSupport.idleUntil(() -> shadowOf(service).isStoppedBySelf());
		NotificationManager manager = app.getSystemService(NotificationManager.class);
		// get(0) takes the first notification the manager holds, so the service must have posted
		// at least one.
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		// The title lives in a RemoteViews layout, so it is inflated against the app to reach the
		// TextView.
		TextView shown = (TextView) notification.contentView.apply(app, null).findViewById(R.id.notificationTitle);
		assertEquals(title, shown.getText().toString());
	}
}
