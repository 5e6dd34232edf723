package com.bridetra.alone.ssp.core;

import android.util.Log;

/**
 * The ad SDK's log. The tag is a String or a Class (its simple name).
 */
public class AdLog {

	private static String tag(Object tag) {
		return tag instanceof Class ? ((Class<?>) tag).getSimpleName() : String.valueOf(tag);
	}

	public static void debug(Object tag, String msg) {
		Log.d(tag(tag), msg);
	}

	public static void info(Object tag, String msg) {
		Log.i(tag(tag), msg);
	}

	public static void warn(Object tag, String msg) {
		Log.w(tag(tag), msg);
	}

	public static void error(Object tag, String msg) {
		Log.e(tag(tag), msg);
	}

	public static void log(Object tag, String msg) {
		Log.v(tag(tag), msg);
	}
}
