package com.bridetra.code.analytics.common.network;

import android.content.Context;

/**
 * Holds the application context that Report.init gives the analytics.
 */
public class AppUtils {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }

    /** The app's package name, or "" before Report.init. */
    public static String getPackageName() {
        return context != null ? context.getPackageName() : "";
    }
}
