/*
 * Stand-in for the xUtils HTTP library (com.lidroid.xutils), which no registry serves: a small
 * working replacement of the members the app calls. send() posts the form on a background thread
 * with HttpURLConnection (multipart when a file is given) and calls back on the main thread.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {

	private static final ExecutorService POOL = Executors.newCachedThreadPool();
	private static final String BOUNDARY = "----jutieFormBoundary7MA4YWxk";

	/**
	 * Returns nothing in this stub, so a request can't be cancelled; xUtils' send returns an
	 * HttpHandler that can cancel it.
	 */
	public <T> void send(final HttpRequest.HttpMethod method, final String url,
			final RequestParams params, final RequestCallBack<T> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		POOL.execute(new Runnable() {
			public void run() {
				String body = null;
				HttpException error = null;
				try {
					body = post(method, url, params);
				} catch (HttpException e) {
					error = e;
				} catch (Exception e) {
					error = new HttpException(e.toString(), e);
				}
				final String result = body;
				final HttpException failure = error;
				main.post(new Runnable() {
					@SuppressWarnings("unchecked")
					public void run() {
						if (failure == null) {
							callBack.onSuccess(new ResponseInfo<T>((T) result));
						} else {
							callBack.onFailure(failure, failure.getMessage());
						}
					}
				});
			}
		});
	}

	private static String post(HttpRequest.HttpMethod method, String url, RequestParams params) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		conn.setRequestMethod(method.name());
		conn.setDoOutput(true);
		byte[] data;
		if (params != null && params.hasFile()) {
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			data = multipart(params);
		} else {
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			data = form(params);
		}
		OutputStream out = conn.getOutputStream();
		out.write(data);
		out.close();
		int code = conn.getResponseCode();
		InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
		String text = in == null ? "" : new String(read(in), StandardCharsets.UTF_8);
		conn.disconnect();
		if (code < 200 || code >= 300) {
			// In this stub the status code travels only inside the message text; xUtils'
			// HttpException also carries it as an exception code.
			throw new HttpException("HTTP " + code + " " + text, null);
		}
		return text;
	}

	private static byte[] form(RequestParams params) throws Exception {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (RequestParams.Field f : params.getFields()) {
				if (f.file != null) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(f.name, "UTF-8")).append('=')
						.append(URLEncoder.encode(f.value == null ? "" : f.value, "UTF-8"));
			}
		}
		return sb.toString().getBytes(StandardCharsets.UTF_8);
	}

	private static byte[] multipart(RequestParams params) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (RequestParams.Field f : params.getFields()) {
			if (f.file == null && f.isFile) {
				continue;
			}
			StringBuilder head = new StringBuilder("--" + BOUNDARY + "\r\n");
			head.append("Content-Disposition: form-data; name=\"").append(f.name).append('"');
			if (f.file != null) {
				head.append("; filename=\"").append(f.file.getName()).append("\"\r\n");
				head.append("Content-Type: application/octet-stream\r\n\r\n");
				out.write(head.toString().getBytes(StandardCharsets.UTF_8));
				out.write(read(new FileInputStream(f.file)));
			} else {
				head.append("\r\n\r\n").append(f.value == null ? "" : f.value);
				out.write(head.toString().getBytes(StandardCharsets.UTF_8));
			}
			out.write("\r\n".getBytes(StandardCharsets.UTF_8));
		}
		out.write(("--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
		return out.toByteArray();
	}

	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
