package com.bridetra.alone.ssp.core;

import android.util.Log;

/**
 * Log of the SDK's error and diagnostic lines.
 */
public class ErrorLogger {

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}
}
