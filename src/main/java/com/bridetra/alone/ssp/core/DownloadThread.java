package com.bridetra.alone.ssp.core;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.bridetra.alone.ssp.download.DownloadServices;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file over HTTP to savePath and tells the handler: DOWNLOAD_UPDATE with the progress,
 * then DOWNLOAD_OK or DOWNLOAD_FAILD. Each message's obj is a Bundle: "url" is the save path's file
 * name (the md5 key DownloadServices maps its notifiers by), "s" the text to show. fileName is the
 * server's Content-Disposition, or "" without one; flow is not used here.
 */
public class DownloadThread implements Runnable {

	private final Handler handler;
	private final String url;
	private final String savePath;
	private final String fileName;
	private volatile String apkPath;

	public DownloadThread(Context ctx, Handler handler, String url, boolean flow, String savePath, String fileName) {
		this.handler = handler;
		this.url = url;
		this.savePath = savePath;
		this.fileName = fileName;
	}

	/**
	 * The downloaded file's path, or null until the download has finished.
	 */
	public String getApkPath() {
		return apkPath;
	}

	@Override
	public void run() {
		String key = new File(savePath).getName();
		File tmp = new File(savePath + ".tmp");
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			long total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(tmp);
			byte[] buf = new byte[8192];
			long done = 0;
			int shown = -1;
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
				done += n;
				int percent = total > 0 ? (int) (done * 100 / total) : -1;
				if (percent > shown) {
					shown = percent;
					send(DownloadServices.DOWNLOAD_UPDATE, key, "进度:" + percent + "%");
				}
			}
			out.close();
			in.close();
			if (!tmp.renameTo(new File(savePath))) {
				throw new IOException("cannot write " + savePath);
			}
			apkPath = savePath;
			send(DownloadServices.DOWNLOAD_OK, key, displayName());
		} catch (Exception e) {
			tmp.delete();
			ErrorLogger.error("DownloadThread", "download failed " + url + ": " + e);
			send(DownloadServices.DOWNLOAD_FAILD, key, displayName());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * The name the server gave (Content-Disposition's filename), else the URL's last path segment.
	 */
	private String displayName() {
		int at = fileName == null ? -1 : fileName.indexOf("filename=");
		if (at >= 0) {
			return fileName.substring(at + 9).replace("\"", "").trim();
		}
		String last = Uri.parse(url).getLastPathSegment();
		return TextUtils.isEmpty(last) ? url : last;
	}

	private void send(int what, String key, String text) {
		Bundle bundle = new Bundle();
		bundle.putString("url", key);
		bundle.putString("s", text);
		handler.obtainMessage(what, bundle).sendToTarget();
	}
}
