/*
 * Builds request JSON from SdkInfo, adds placement fields for ad requests, and queues each POST on
 * one background thread that hands the answer to the handler.
 */
package com.bridetra.alone.ssp.obf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.bridetra.alone.ssp.core.AdConstants;
import com.bridetra.alone.ssp.core.AdLog;
import com.bridetra.code.analytics.upload.HttpPoster;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The ad server's init and ad requests: JSON POSTed off the main thread; the answer text (null on
 * failure) reaches the handler as msg.obj.
 */
public class AdNetworkLoader {

	/**
	 * One worker thread, so requests run one at a time in the order sent; an init and an ad
	 * request never overlap.
	 */
	private static final ExecutorService executor = Executors.newSingleThreadExecutor();

	public static void requestInit(Activity activity, Handler handler) {
		send(AdConstants.INIT_URL, request(activity), handler);
	}

	public static void requestAd(Context context, Handler handler, AdRequestParams params) {
		JSONObject json = request(context);
		try {
			json.put("width", params.width);
			json.put("height", params.height);
			json.put("position", params.position);
			json.put("direction", params.direction);
			json.put("type", params.type);
			json.put("seatId", params.seatId);
			json.put("adDataType", params.adDataType);
			json.put("adDataClick", params.adDataClick);
			json.put("dsp", params.dsp == null ? "" : params.dsp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		send(AdConstants.AD_URL, json, handler);
	}

	/** The SDK's values that every request carries. */
	private static JSONObject request(Context context) {
		JSONObject json = new JSONObject();
		SdkInfo info = SdkInfo.getInstance(context);
		// load runs again on each request, so the meta-data and properties such as the network
		// type are current for every request.
		info.load(context);
		try {
			json.put("productKey", info.getProductKey());
			json.put("app_id", info.getAppId(context));
			json.put("properties", info.getProperties());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	private static void send(final String url, final JSONObject json, final Handler handler) {
		// The body is serialised on the caller's thread before queuing, so the worker never reads
		// the JSONObject.
		final String body = json.toString();
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// what is 0 for both init and ad answers, so a handler shared by both can't tell
				// them apart by what.
				handler.sendMessage(handler.obtainMessage(0, HttpPoster.post(url, body)));
			}
		});
	}
}
