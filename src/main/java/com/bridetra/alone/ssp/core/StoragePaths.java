/*
 * Resolves the SDK's on-disk folders. getBaseDir picks a folder under external storage when
 * FileUtils reports it available, and otherwise the app's cache directory. Each other getter
 * appends a fixed subfolder to that base and makes sure it exists before returning it. Subfolder
 * paths end in a slash, so callers can append a file name directly.
 */
package com.bridetra.alone.ssp.core;

import android.content.Context;

public class StoragePaths {

	public static String getBaseDir(Context context) {
		String path;
		// Only the external branch creates the base folder. The base has no trailing slash, so a
		// base "X" becomes "X/APK/" in getApkDir.
		if (FileUtils.isExternalStorageAvailable()) {
			path = FileUtils.getExternalStoragePath() + "/AcmeAd";
			FileUtils.createDir(path);
		} else {
			path = context.getCacheDir().getPath();
		}
		return path;
	}

	public static String getApkDir(Context context) {
		String path = getBaseDir(context) + "/APK/";
		FileUtils.ensureDir(path);
		return path;
	}

	public static String getDmResDir(Context context) {
		String path = getBaseDir(context) + "/dm_res/";
		FileUtils.ensureDir(path);
		return path;
	}

	public static String getLogDir(Context context) {
		String path = getBaseDir(context) + "/LOG/";
		FileUtils.ensureDir(path);
		return path;
	}

	public static String getFileDir(Context context) {
		String path = getBaseDir(context) + "/File/";
		FileUtils.ensureDir(path);
		return path;
	}

	public static String getSplashDir(Context context) {
		String path = getBaseDir(context) + "/splash/";
		FileUtils.ensureDir(path);
		return path;
	}

	public static String getVideoDir(Context context) {
		String path = getBaseDir(context) + "/video/";
		FileUtils.ensureDir(path);
		return path;
	}

	public static String getPartnerVideoDir(Context context) {
		String path = getBaseDir(context) + "/partner_video/";
		FileUtils.ensureDir(path);
		return path;
	}

	public static String getCacheDir(Context context) {
		String path = getBaseDir(context) + "/cache/";
		FileUtils.ensureDir(path);
		return path;
	}

}
