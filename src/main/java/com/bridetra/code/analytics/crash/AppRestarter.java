/*
 * Restarts the app after its events are uploaded: it schedules the app's launch activity through
 * AlarmManager and then ends its own process, so the alarm brings the app back in a fresh process.
 * It uses the context held by AppUtils, so Report.init must have run.
 */
package com.bridetra.code.analytics.crash;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;

import com.bridetra.code.analytics.RLog;
import com.bridetra.code.analytics.common.network.AppUtils;
import com.bridetra.code.analytics.store.Event;

/**
 * Restarts the app once the events are uploaded: the launch activity is scheduled to start again
 * and the process ends.
 */
public class AppRestarter {

    public static void restart(Event event) {
        RLog.i("restart after " + event.getData());
        Context context = AppUtils.getContext();
        // Null when the package has no launcher activity; then no restart is scheduled, but the
        // process still ends below.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // A new, cleared task makes the relaunch start from the launch activity instead of
            // resuming an old back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // FLAG_CANCEL_CURRENT replaces any earlier pending restart, and Android 12 and later
            // require a mutability flag such as FLAG_IMMUTABLE.
            PendingIntent pending = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The alarm fires 200 ms after now on the elapsed clock, which gives the process time
            // to end before the activity starts.
            alarm.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 200, pending);
        }
        Process.killProcess(Process.myPid());
        System.exit(0);
    }
}
