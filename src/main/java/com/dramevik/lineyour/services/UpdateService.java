/*
 * Downloads an APK named after the app into BaseApplication.FILE_PATH on a background AsyncTask
 * while an ongoing notification shows its progress. When the download ends it either opens the
 * package installer or deletes the file, and then the service stops itself. onStartCommand creates
 * the manager, builder and RemoteViews that the DownloadTask callbacks later change, all under the
 * single id NOTIFY_ID, so these fields must be set before execute is called. Progress and
 * completion reach the notification on the main thread through onProgressUpdate and onPostExecute.
 */
package com.dramevik.lineyour.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.dramevik.lineyour.activity.R;
import com.dramevik.lineyour.base.BaseApplication;
import com.dramevik.lineyour.utils.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本到 BaseApplication.FILE_PATH，通知栏显示进度，完成后打开安装界面，结束后停止服务
 */
public class UpdateService extends Service {
	private static final int NOTIFY_ID = 0;
	private static final String CHANNEL = "update";

	private String appName;
	private File updateFile;
	private NotificationManager manager;
	private Notification.Builder builder;
	private RemoteViews views;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// appName also names the file, the channel and every notification title; string
		// concatenation turns a missing extra into the text "null".
		appName = intent.getStringExtra("Key_App_Name");
		final String downUrl = intent.getStringExtra("Key_Down_Url");
		// The result of mkdirs is ignored; it is false when the directory already exists, and if
		// the directory cannot be made, FileOutputStream fails later in the task.
		new File(BaseApplication.FILE_PATH).mkdirs();
		updateFile = new File(BaseApplication.FILE_PATH, appName + ".apk");

		manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		views = new RemoteViews(getPackageName(), R.layout.notification_item);
		views.setTextViewText(R.id.notificationTitle, appName + getString(R.string.is_downing));
		views.setTextViewText(R.id.notificationPercent, "0%");
		views.setProgressBar(R.id.notificationProgress, 100, 0, false);
		// The custom view holds the title, the percent text and a 0–100 bar; setOngoing keeps the
		// user from swiping the notification away while the download runs.
		builder = new Notification.Builder(this).setSmallIcon(R.drawable.app_icon).setContent(views).setOngoing(true);
		// From API 26 a notification needs a channel to be shown; IMPORTANCE_LOW keeps the
		// frequent progress updates silent.
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, appName, NotificationManager.IMPORTANCE_LOW));
			builder.setChannelId(CHANNEL);
		}
		manager.notify(NOTIFY_ID, builder.build());

		new DownloadTask().execute(downUrl);
		// If the process is killed, the system does not restart the service, so an interrupted
		// download is not resumed.
		return START_NOT_STICKY;
	}

	/**
	 * 下载到 updateFile，进度每变一个百分点更新一次通知
	 */
	class DownloadTask extends AsyncTask<String, Integer, Boolean> {

		/**
		 * Runs off the main thread. It returns true only when the body of a 2xx response has been
		 * copied fully into updateFile, and false on any other status or on any exception.
		 */
		@Override
		protected Boolean doInBackground(String... params) {
			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection) new URL(params[0]).openConnection();
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(20000);
				// Integer division maps every status from 200 to 299 to 2; for example 206 passes,
				// while 304 gives 3 and fails.
				if (conn.getResponseCode() / 100 != 2)
					return false;
				// getContentLength gives -1 when the length is unknown, so total <= 0 keeps
				// percent at 0 and nothing is published.
				long total = conn.getContentLength(), done = 0;
				int last = 0;
				InputStream in = conn.getInputStream();
				OutputStream out = new FileOutputStream(updateFile);
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) != -1;) {
					out.write(buf, 0, n);
					done += n;
					// For example, total 2,000,000 and done 412,000 give 20; the product done*100
					// is computed in long.
					int percent = total > 0 ? (int) (done * 100 / total) : 0;
					// Publishing only when the whole percent rises limits updates to at most 100
					// per download, rather than one for each 4 KB read.
					if (percent > last) {
						last = percent;
						publishProgress(percent);
					}
				}
				out.close();
				in.close();
				return true;
			} catch (Exception e) {
				Log.e("UpdateService", params[0] + " : " + e);
				return false;
			} finally {
				if (conn != null)
					conn.disconnect();
			}
		}

		/**
		 * Reusing the same id makes the rebuilt notification replace the shown one instead of
		 * adding another.
		 */
		@Override
		protected void onProgressUpdate(Integer... values) {
			views.setProgressBar(R.id.notificationProgress, 100, values[0], false);
			views.setTextViewText(R.id.notificationPercent, values[0] + "%");
			manager.notify(NOTIFY_ID, builder.build());
		}

		@Override
		protected void onPostExecute(Boolean ok) {
			// After completion the notification can be dismissed, and tapping it clears it.
			builder.setOngoing(false).setAutoCancel(true);
			if (ok) {
				// 通知可点击安装，同时直接打开安装界面
				Intent install = new Intent(Intent.ACTION_VIEW);
				install.setDataAndType(Uri.fromFile(updateFile), "application/vnd.android.package-archive");
				install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				views.setTextViewText(R.id.notificationTitle, appName + getString(R.string.down_sucess));
				// Tapping the notification opens the same install intent again.
				builder.setContentIntent(PendingIntent.getActivity(UpdateService.this, 0, install,
						PendingIntent.FLAG_IMMUTABLE));
				startActivity(install);
			} else {
				// Removes whatever is at updateFile, including a partially written download.
				updateFile.delete();
				views.setTextViewText(R.id.notificationTitle, appName + getString(R.string.down_fail));
			}
			manager.notify(NOTIFY_ID, builder.build());
			// Reached on success and on failure alike; the last notification stays after the
			// service stops.
			stopSelf();
		}
	}
}
