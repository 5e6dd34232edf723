package com.bridetra.alone.ssp.obf;

import android.content.Context;
import android.os.Handler;

import com.bridetra.code.analytics.upload.HttpPoster;

/**
 * POSTs one report's JSON to url; the answer text (null on failure) goes to the handler as message
 * what.
 */
public class ReportTask implements Runnable {
	private final String url;
	private final String json;
	private final Handler handler;
	private final int what;

	public ReportTask(Context context, String url, String json, Handler handler, int what) {
		this.url = url;
		this.json = json;
		this.handler = handler;
		this.what = what;
	}

	@Override
	public void run() {
		String answer = HttpPoster.post(url, json);
		if (handler != null) {
			handler.sendMessage(handler.obtainMessage(what, answer));
		}
	}
}
