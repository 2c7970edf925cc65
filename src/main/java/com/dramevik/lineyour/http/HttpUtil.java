/*
 * Sends one POST and returns the response body as trimmed UTF-8 text, or "" on any non-2xx status
 * or exception. With no files the fields go URL-encoded; with files the whole multipart body is
 * built in a ByteArrayOutputStream before the connection's output stream is opened.
 */
package com.dramevik.lineyour.http;

import com.dramevik.lineyour.utils.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 表单POST：有文件时为 multipart/form-data。返回响应体，请求失败时返回 ""
 */
public class HttpUtil {
	private static final String CRLF = "\r\n";

	public String post(String url) {
		// Same as the full post with no fields and no files, so the body is empty but still
		// form-encoded.
		return post(url, null, null);
	}

	/**
	 * @param fields 表单字段，值为 null 的不发送
	 * @param files 字段名 -> 文件路径
	 */
	public String post(String url, Map<String, String> fields, Map<String, String> files) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			// An empty files map takes the URL-encoded branch, just like null.
			if (files == null || files.isEmpty()) {
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				StringBuilder sb = new StringBuilder();
				if (fields != null)
					for (Map.Entry<String, String> e : fields.entrySet()) {
						if (e.getValue() == null)
							continue;
						if (sb.length() > 0)
							sb.append('&');
						// Both key and value are URL-encoded, e.g. key "a b" with value "x&y"
						// becomes a+b=x%26y.
						sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
								.append(URLEncoder.encode(e.getValue(), "UTF-8"));
					}
				body.write(sb.toString().getBytes("UTF-8"));
			} else {
				// The timestamp makes the boundary differ between calls; it must not occur inside
				// any part's content.
				String boundary = "----lineyour" + System.currentTimeMillis();
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
				if (fields != null)
					for (Map.Entry<String, String> e : fields.entrySet())
						if (e.getValue() != null)
							write(body, "--" + boundary + CRLF + "Content-Disposition: form-data; name=\"" + e.getKey()
									+ "\"" + CRLF + CRLF + e.getValue() + CRLF);
				for (Map.Entry<String, String> e : files.entrySet()) {
					File file = new File(e.getValue());
					// Each file part is named by its map key and labelled with the file's own
					// name, not its full path.
					write(body, "--" + boundary + CRLF + "Content-Disposition: form-data; name=\"" + e.getKey()
							+ "\"; filename=\"" + file.getName() + "\"" + CRLF
							+ "Content-Type: application/octet-stream" + CRLF + CRLF);
					// copy closes the FileInputStream once the file has been read.
					copy(new FileInputStream(file), body);
					write(body, CRLF);
				}
				// The closing boundary carries the two trailing dashes that end the multipart
				// body.
				write(body, "--" + boundary + "--" + CRLF);
			}
			OutputStream out = conn.getOutputStream();
			body.writeTo(out);
			out.close();
			// Integer division groups statuses, e.g. 204 / 100 = 2 passes while 404 / 100 = 4
			// returns "".
			if (conn.getResponseCode() / 100 != 2)
				return "";
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			copy(conn.getInputStream(), result);
			// Surrounding whitespace is dropped, so a body of only newlines comes back as "", the
			// same as a failure.
			return result.toString("UTF-8").trim();
		} catch (Exception e) {
			Log.e("HttpUtil", url + " : " + e);
			return "";
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	private static void write(OutputStream out, String text) throws java.io.IOException {
		out.write(text.getBytes("UTF-8"));
	}

	private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
		byte[] buf = new byte[8192];
		// read returns -1 at end of stream; the > 0 test also stops on a zero-length read, which
		// read only returns for an empty buffer.
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
		in.close();
	}
}
