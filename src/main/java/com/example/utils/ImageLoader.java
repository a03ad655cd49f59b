/*
 * Loads images from URLs into ImageViews in three tiers. First, a process-wide in-memory LRU cache
 * of 8 MB, checked on the calling thread. Next, a file cache keyed by the URL's hash. Last, an
 * HTTP download on one of four shared worker threads. Decoded bitmaps go into the memory cache and
 * are posted to the main thread. There the per-instance imageViews map decides whether the view
 * still wants that URL.
 */
package com.example.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络图片加载：内存缓存 + 文件缓存（FileManager.getSaveFilePath()），在后台线程下载，在主线程显示
 */
public class ImageLoader {

	private static final ExecutorService executorService = Executors.newFixedThreadPool(4);
	/**
	 * Sized in bytes, not entries, because sizeOf returns each bitmap's byte count. For example, a
	 * 250x250 ARGB_8888 bitmap uses 250000 of the 8388608-byte budget.
	 */
	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			return bitmap.getByteCount();
		}
	};
	// 每个ImageView最后一次要显示的地址
	private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final File cacheDir;

	public ImageLoader(Context context) {
		// The directory comes from FileManager; mkdirs does nothing when it already exists.
		cacheDir = new File(FileManager.getSaveFilePath());
		cacheDir.mkdirs();
	}

	/** 地址为空或者加载失败时，ImageView保持原样 */
	public void DisplayImage(final String url, final ImageView imageView, boolean isLoadOnlyFromCache) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		// Recorded before any cache lookup, so a later call for the same view overrides an earlier
		// pending load.
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		// A memory hit is shown at once on the calling thread, with no thread hop.
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		// On a miss the view keeps its current image until the worker finishes.
		executorService.execute(new Runnable() {
			public void run() {
				final Bitmap bmp = getBitmap(url);
				if (bmp == null) {
					return;
				}
				memoryCache.put(url, bmp);
				handler.post(new Runnable() {
					public void run() {
						// 这个ImageView已经换了别的地址，就不显示了
						if (url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(bmp);
						}
					}
				});
			}
		});
	}

	private Bitmap getBitmap(String url) {
		// Cache files are named by the URL's decimal hashCode, so the same URL always maps to the
		// same file.
		File f = new File(cacheDir, String.valueOf(url.hashCode()));
		if (f.isFile()) {
			Bitmap b = BitmapFactory.decodeFile(f.getAbsolutePath());
			// A file that fails to decode falls through to a fresh download, which rewrites it.
			if (b != null) {
				return b;
			}
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			// Any status other than 200 returns null, which leaves the view unchanged.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			// The whole body is buffered, so the same bytes can be both decoded and written to
			// disk.
			while ((n = is.read(buffer)) > 0) {
				bytes.write(buffer, 0, n);
			}
			is.close();
			conn.disconnect();
			byte[] data = bytes.toByteArray();
			Bitmap b = BitmapFactory.decodeByteArray(data, 0, data.length);
			// Only bytes that decode to a bitmap are written to the cache file.
			if (b != null) {
				FileOutputStream os = new FileOutputStream(f);
				os.write(data);
				os.close();
			}
			return b;
		} catch (Exception e) {
			return null;
		}
	}
}
