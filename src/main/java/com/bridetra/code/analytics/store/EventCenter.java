package com.bridetra.code.analytics.store;

import android.content.Context;
import android.os.Message;

import com.bridetra.code.analytics.RLog;

/**
 * Holds the one EventDispatcher of the process, over an EventStore, and hands it events.
 */
public class EventCenter {
    private static EventDispatcher dispatcher;

    /** Creates the dispatcher on the first call; later calls keep it. */
    public static synchronized void start(Context context) {
        if (dispatcher == null) {
            dispatcher = new EventDispatcher(new EventStore(context));
        }
    }

    /** Sends the event to the worker as a message of the given type; dropped before start. */
    public static void send(int what, Event event) {
        EventDispatcher d;
        synchronized (EventCenter.class) {
            d = dispatcher;
        }
        if (d == null) {
            RLog.e("Report.init has not run, dropping " + event.getData());
            return;
        }
        Message msg = d.obtainMessage(what);
        msg.obj = event;
        d.dispatch(msg);
    }
}
