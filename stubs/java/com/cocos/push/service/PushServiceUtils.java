// Stand-in for the push SDK's service helpers: network state and plain HTTP posts to the push hosts.
package com.cocos.push.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tellerio.push.net.HttpResponse;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PushServiceUtils {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static HttpResponse postEvents(String url, String body, String query) {
		return post(url, body, query, "application/json; charset=utf-8");
	}

	public static HttpResponse postFeedback(String url, String body, String query) {
		return post(url, body, query, "text/plain; charset=utf-8");
	}

	/** POSTs body to url (query appended when given); any failure becomes code -1. */
	private static HttpResponse post(String url, String body, String query, String type) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(query == null || query.isEmpty() ? url : url + "?" + query).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", type);
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			return new HttpResponse(conn.getResponseCode());
		} catch (Exception e) {
			return new HttpResponse(-1);
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}
}
