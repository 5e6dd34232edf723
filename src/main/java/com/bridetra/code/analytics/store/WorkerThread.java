package com.bridetra.code.analytics.store;

import android.os.HandlerThread;
import android.os.Process;

/**
 * The background thread on whose looper the dispatcher's worker handler runs.
 */
class WorkerThread extends HandlerThread {

    WorkerThread(EventDispatcher dispatcher, String name) {
        super(name, Process.THREAD_PRIORITY_BACKGROUND);
    }
}
