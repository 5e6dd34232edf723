package com.bridetra.alone.ssp.core;

import android.os.Environment;

import java.io.File;

public class FileUtils {

	public static boolean isExternalStorageAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String getExternalStoragePath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	/**
	 * Creates the folder and its parents; true when it exists afterwards.
	 */
	public static boolean createDir(String path) {
		File dir = new File(path);
		return dir.mkdirs() || dir.isDirectory();
	}

	/**
	 * Creates the folder only when it is missing.
	 */
	public static void ensureDir(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}
}
