/* Stand-in for the channel SDK's (com.torsato) error helper: logs an exception's stack trace. */
package com.torsato.error;

import android.util.Log;

public class ErrorUtils {
    private static final String TAG = "TorsaTo";

    public static void printExceptionInfo(Throwable e) {
        Log.e(TAG, Log.getStackTraceString(e));
    }
}
