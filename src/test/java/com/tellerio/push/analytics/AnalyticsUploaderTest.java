/*
 * Stores two feedback entries in the push_feedback preferences and runs
 * AnalyticsUploader.uploadFeedback. It then checks that the accepted entry is removed and that the
 * server received its value Base64-encoded.
 */
package com.tellerio.push.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Base64;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsUploaderTest {

	@Test
	public void uploadFeedbackSendsStoredPairsAndRemovesAccepted() throws Exception {
		StubServer.ensureRunning();
		Application app = RuntimeEnvironment.getApplication();
		SharedPreferences prefs = app.getSharedPreferences("push_feedback", Context.MODE_PRIVATE);
		prefs.edit().putString("m1", "打开:42").putString("m2", "").commit();

		AnalyticsUploader.uploadFeedback(app);
		// The upload finishes asynchronously. The main looper is advanced in 50 ms steps until m1
		// disappears or 10 seconds pass, so a hang fails the assertion instead of blocking.
		for (long end = System.currentTimeMillis() + 10000; prefs.contains("m1") && System.currentTimeMillis() < end;)
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));

		// m1 was accepted and removed; m2 encodes to nothing, is never sent and stays
		assertEquals("[m2]", prefs.getAll().keySet().toString());
		try (InputStream in = new URL("http://push.intf.tellerio.com/api/push_gather").openStream()) {
			String kept = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			// Reading the gather address back returns what the server kept, which must contain the
			// UTF-8 value encoded with Base64.NO_WRAP, the single-line form.
			assertTrue(kept, kept.contains(Base64.encodeToString("打开:42".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)));
		}
	}
}
