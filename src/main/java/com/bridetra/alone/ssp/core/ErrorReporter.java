package com.bridetra.alone.ssp.core;

import android.content.Context;
import android.util.Log;

import com.bridetra.code.analytics.ReportAPI;

import java.util.HashMap;

/**
 * Logs a caught exception and reports it as an analytics event.
 */
public class ErrorReporter {

	public static void report(Context context, Throwable e) {
		Log.e(AdConstants.TAG, "error", e);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("error", String.valueOf(e));
		params.put("package", context == null ? "" : context.getPackageName());
		ReportAPI.addLogPromptly("adsdkerror", params);
	}
}
