package com.bridetra.code.analytics;

import android.util.Log;

/**
 * Log of the analytics, under the tag BrideTraReport: i for progress, e for failures, u for what
 * is uploaded.
 */
public class RLog {
    public static final String TAG = "BrideTraReport";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void u(String msg) {
        Log.d(TAG, msg);
    }
}
