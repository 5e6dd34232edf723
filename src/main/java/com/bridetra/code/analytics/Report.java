package com.bridetra.code.analytics;

import android.content.Context;

import com.bridetra.code.analytics.common.network.AppUtils;
import com.bridetra.code.analytics.store.EventCenter;

/**
 * Entry point of the analytics: applies the config and starts the event dispatcher.
 */
public class Report {

    /**
     * Keeps the application context for the package and creates the one dispatcher of the process
     * (a later call keeps the dispatcher made by the first).
     */
    public static void init(Context context, boolean debug, ReportConfig config) {
        Context app = context.getApplicationContext();
        config.init(app, debug);
        AppUtils.init(app);
        EventCenter.start(app);
    }
}
