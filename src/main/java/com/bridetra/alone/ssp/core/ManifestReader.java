package com.bridetra.alone.ssp.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Reads the application's meta-data from the manifest.
 */
public class ManifestReader {

	/**
	 * The value of the meta-data named name, as text, or null when there is none.
	 */
	public static String getMetaData(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get(name) != null) {
				return String.valueOf(info.metaData.get(name));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * True for non-empty text.
	 */
	public static boolean isValid(String text) {
		return !TextUtils.isEmpty(text);
	}
}
