/*
 * Handles the dispatcher's message types on the worker thread. Types 1 and 4 store the event and
 * upload at once, and types 2 and 3 upload with no event. Type 0 stores the event, then either
 * flushes now or schedules a delayed flush. Runtime errors are logged and rethrown.
 */
package com.bridetra.code.analytics.store;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bridetra.code.analytics.RLog;
import com.bridetra.code.analytics.ReportConfig;
import com.bridetra.code.analytics.record.RecordConfig;

class EventWorkerHandler extends Handler {
    final EventDispatcher dispatcher;

    EventWorkerHandler(EventDispatcher dispatcher, Looper looper) {
        super(looper);
        this.dispatcher = dispatcher;
    }

    @Override
    public void handleMessage(Message msg) {

        RLog.i("msg:" + msg.what);
        try {
            if (msg.what == 1) {
                // Passing the event on to uploadEvents lets an event of type 0 restart the app
                // once the upload loop ends.
                Event event = (Event) msg.obj;
                dispatcher.insertEvent(event);
                dispatcher.uploadEvents(event);
            } else if (msg.what == 4) {

                Event event = (Event) msg.obj;
                dispatcher.insertEvent(event);
                dispatcher.uploadEvents(event);
            } else if (msg.what == 2) {
                dispatcher.uploadEvents(null);
            } else if (msg.what == 0) {

                // Store the event, then flush now past the count limit or schedule a delayed flush
                Message sendMessage = dispatcher.copyMessage(msg);
                // The copy keeps the event but becomes a type 3 flush, which uploadEvents removes
                // if another upload runs first.
                sendMessage.what = 3;
                Event event = (Event) sendMessage.obj;
                int count = dispatcher.insertEvent(event);
                RLog.i("msg.count:" + count);
                // A store result of -2 triggers an immediate upload before the count check below.
                if (count == -2) {
                    dispatcher.uploadEvents(null);
                }

                RecordConfig logConfig = ReportConfig.getInstance().getLogConfig();
                int maxCount = 10;
                if (logConfig != null) {
                    maxCount = logConfig.getMaxReportCount();
                }

                // Example: with the default limit of 10, a count of 11 posts a type 2 flush now,
                // while a count of 5 waits for the delayed flush.
                if (count > maxCount) {
                    sendMessage.what = 2;
                    dispatcher.postMessage(sendMessage);
                } else {
                    int delay = 60;
                    if (logConfig != null) {
                        delay = logConfig.getMaxReportInterval();
                    }
                    // The interval is in seconds: the default of 60 becomes 60000 ms.
                    long delayMillis = delay * 1000;
                    sendMessageDelayed(sendMessage, delayMillis);
                }
            } else if (msg.what == 3) {
                dispatcher.uploadEvents(null);
            } else {
                RLog.i("what:" + msg.what);
            }
        } catch (RuntimeException e) {
            RLog.e("Worker threw an unhandled exception" + e.getLocalizedMessage());
            // Rethrown after logging, so the exception still reaches the looper.
            throw e;
        }

    }


}
