/*
 * A lazily made singleton whose load reads the two manifest meta-data values and rebuilds the
 * device and app properties; AdNetworkLoader calls load before each read, and the getters turn a
 * missing key or id into an empty string.
 */
package com.bridetra.alone.ssp.obf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.bridetra.alone.ssp.core.ManifestReader;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * What the SDK tells the ad server about itself: the product key and app id of the app's manifest
 * meta-data, and the device's and app's facts.
 */
public class SdkInfo {
	private static SdkInfo instance;

	private String productKey;
	private String appId;
	/**
	 * Starts as an empty object so getProperties never returns null, even before load.
	 */
	private JSONObject properties = new JSONObject();

	/** The one instance, empty until load fills it; every caller loads it before reading. */
	public static synchronized SdkInfo getInstance(Context context) {
		if (instance == null) {
			instance = new SdkInfo();
		}
		return instance;
	}

	public synchronized void load(Context context) {
		productKey = ManifestReader.getMetaData(context, "BRIDETRA_PRODUCT_KEY");
		appId = ManifestReader.getMetaData(context, "BRIDETRA_APP_ID");
		// Built in a local object and swapped in at the end, so a reader never sees a half-filled
		// properties object.
		JSONObject p = new JSONObject();
		try {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			p.put("os", "android");
			p.put("osVersion", Build.VERSION.RELEASE);
			p.put("sdkInt", Build.VERSION.SDK_INT);
			p.put("brand", Build.BRAND);
			p.put("model", Build.MODEL);
			p.put("screenWidth", dm.widthPixels);
			p.put("screenHeight", dm.heightPixels);
			p.put("language", Locale.getDefault().toString());
			p.put("network", NetworkUtils.isWifi(context) ? "wifi" : "other");
			p.put("packageName", context.getPackageName());
			// A missing package leaves out only the version fields; the rest of the properties are
			// still kept.
			try {
				PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				p.put("appVersionName", pi.versionName);
				p.put("appVersionCode", pi.versionCode);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		properties = p;
	}

	public String getProductKey() {
		// Empty rather than null so the request JSON always carries the productKey key, since
		// JSONObject.put with a null value removes the key.
		return productKey == null ? "" : productKey;
	}

	public String getAppId(Context context) {
		return appId == null ? "" : appId;
	}

	public JSONObject getProperties() {
		return properties;
	}
}
