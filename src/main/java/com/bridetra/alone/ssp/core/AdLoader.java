/*
 * Runs each load on a two-thread pool owned by the lazily created singleton, so at most two
 * downloads proceed at once and later ones queue. The worker reads the whole response into memory,
 * checks the first bytes for a GIF signature and decodes the data. It posts results to a
 * main-looper Handler, so listeners can touch views directly. For every call the listener gets
 * exactly one of onGifLoaded, setIcon or onError, followed by onFinish.
 */
package com.bridetra.alone.ssp.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Loads an ad's image over HTTP off the main thread and answers on the main thread: a GIF as a
 * GifDrawable, any other image as a Bitmap, then onFinish.
 */
public class AdLoader {

	public interface AdLoadListener {
		void onError(String error, String url);

		void onGifLoaded(GifDrawable drawable, String url);

		/** The image, decoded. */
		void setIcon(Bitmap bitmap, String url);

		void onFinish();
	}

	private static AdLoader instance;
	/**
	 * Two worker threads: a third concurrent load waits in the pool's queue until one of them
	 * finishes.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(2);
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static synchronized AdLoader getInstance() {
		if (instance == null) {
			instance = new AdLoader();
		}
		return instance;
	}

	/**
	 * @param sampleSize BitmapFactory's inSampleSize; 0 or 1 keeps the full size
	 * @param type       the ad type the image belongs to (logged)
	 */
	public void load(final String url, Context context, final AdLoadListener listener, final int sampleSize,
			final int type) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				AdLog.debug(AdLoader.class, "load type " + type + ": " + url);
				try {
					final byte[] data = read(url);
					// The check uses the "GIF" header rather than the URL, so a GIF served under
					// any name still animates. Requiring more than three bytes keeps the indexing
					// within the array.
					if (data.length > 3 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F') {
						final GifDrawable gif = new GifDrawable(data);
						post(new Runnable() {
							public void run() {
								listener.onGifLoaded(gif, url);
							}
						});
					} else {
						BitmapFactory.Options options = new BitmapFactory.Options();
						// BitmapFactory treats inSampleSize below 1 as 1, and Math.max makes that
						// explicit for 0 or negative values. For example, 4 decodes a 640×480
						// image as 160×120.
						options.inSampleSize = Math.max(1, sampleSize);
						final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
						post(new Runnable() {
							public void run() {
								// decodeByteArray returns null for bytes it cannot decode, and
								// that becomes onError instead of a null bitmap.
								if (bitmap == null) {
									listener.onError("not an image", url);
								} else {
									listener.setIcon(bitmap, url);
								}
							}
						});
					}
				} catch (final Throwable e) {
					// Catches Throwable so that errors such as OutOfMemoryError on a large image
					// also end in onError instead of escaping the worker.
					post(new Runnable() {
						public void run() {
							listener.onError(String.valueOf(e), url);
						}
					});
				}
				// Posted after the result's runnable on the same Handler, so onFinish always runs
				// after the result callback.
				post(new Runnable() {
					public void run() {
						listener.onFinish();
					}
				});
			}
		});
	}

	private void post(Runnable r) {
		mainHandler.post(r);
	}

	private static byte[] read(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try {
			// Any status other than 200 throws; for a 404 the listener's onError receives
			// "java.lang.IllegalStateException: HTTP 404".
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IllegalStateException("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			// The loop ends when read returns -1 at the end of the stream.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toByteArray();
		} finally {
			conn.disconnect();
		}
	}
}
