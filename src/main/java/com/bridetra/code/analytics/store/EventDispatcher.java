/*
 * Stores analytics events and uploads them in batches on a background HandlerThread. Callers hand
 * messages to dispatch or postMessage, which deliver them to an EventWorkerHandler bound to that
 * thread's looper. That handler then calls back into insertEvent and uploadEvents here. Store
 * access is serialized by locking on the store object. Because the worker field is static, every
 * dispatcher instance reads and replaces the same handler.
 */
package com.bridetra.code.analytics.store;

import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.bridetra.code.analytics.RLog;
import com.bridetra.code.analytics.ReportConfig;
import com.bridetra.code.analytics.common.NET;
import com.bridetra.code.analytics.common.network.NetworkState;
import com.bridetra.code.analytics.crash.AppRestarter;
import com.bridetra.code.analytics.record.RecordConfig;
import com.bridetra.code.analytics.upload.HttpPoster;
import com.bridetra.code.analytics.upload.ReportPayload;

import java.util.Locale;

public class EventDispatcher {
    /**
     * Guards the null check and send in postMessage; it is separate from the store monitor used
     * for database access.
     */
    private final Object lock = new Object();

    private final EventStore store;
    private final HandlerThread thread;

    EventDispatcher(EventStore store) {
        // The thread starts here, but its handler is only created later, on the first dispatch
        // once the looper exists.
        this.thread = new WorkerThread(this, "com.bridetra.code.analytics.store.MessageWork");
        this.thread.start();
        this.store = store;
    }

    /**
     * Returns the store's count as is, including negative results. The worker treats -2 as a cue
     * to upload at once and compares other counts with the report limit. A negative count throws
     * in debug builds and is only logged otherwise.
     */
    int insertEvent(Event event) {
        synchronized (this.store) {
            int count = this.store.insert(event.getData());
            if (count < 0) {
                String errorMessage = "Failed to insert the event: " + event.getData();
                if (ReportConfig.getInstance().isDebug()) {
                    throw new IllegalStateException(errorMessage);
                } else {
                    RLog.e(errorMessage);
                }
            }
            return count;
        }
    }

    Message obtainMessage(int type) {
        Message msg = Message.obtain();
        msg.what = type;
        return msg;
    }

    void requestFlush() {
        // Type 2 makes the worker call uploadEvents with no event, so no restart can follow.
        dispatch(obtainMessage(2));
    }

    void dispatch(Message msg) {
        // Creates the shared handler lazily from the worker thread's looper; if that looper is not
        // ready yet, the handler stays as it was.
        if (worker == null || worker.getLooper() == null) {
            RLog.i("what" + msg.what);
            if (thread.getLooper() != null) {
                worker = new EventWorkerHandler(this, thread.getLooper());
            } else {
                RLog.i("thread.getLooper()==null");
            }
        }
        worker.sendMessage(msg);
    }

    /**
     * Runs on the worker thread. Uploads stored events record by record until the loop count drops
     * to zero or a post fails. Afterwards, when the triggering event has type 0, it restarts the
     * app.
     */
    public void uploadEvents(Event event) {
        // Any pending delayed flush (type 3) is dropped, because this call already flushes.
        worker.removeMessages(3);
        try {
            if (!NetworkState.isAvailable()) {
                return;
            } else {
                NET networkStatus = NetworkState.getCurrentNet();
                RecordConfig logConfig = ReportConfig.getInstance().getLogConfig();
                NET state = logConfig != null ? logConfig.getReportNetState() : RecordConfig.DEFAULT_NET;
                // NET values are compared by declaration order: the upload is skipped unless the
                // current network ranks at least as high as the configured one. If the check
                // itself throws, the error is printed and the upload goes ahead.
                if (state.ordinal() > networkStatus.ordinal()) {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int qty = 1;
        while (qty > 0) {
            EventRecord record = null;
            synchronized (store) {
                RecordConfig config = ReportConfig.getInstance().getLogConfig();
                // Fetches one record holding up to the configured max report count of events, or
                // 10 when no config is set.
                record = store.query(Constants.EVENTS,
                        config != null ? config.getMaxReportCount() : 10);
            }
            if (record != null) {
                final String recordId = record.getId();
                ReportPayload payload = ReportPayload.from(record);
                String recordJson = payload.getBody();
                RLog.i(payload.getSummary());
                RLog.u("post:" + recordJson);
                // A record with an empty body is deleted without posting, and the loop continues
                // with the count that delete returns.
                if (TextUtils.isEmpty(recordJson)) {
                    qty = store.delete(recordId, Constants.EVENTS);
                    RLog.i("记录数据出错，删除");
                    continue;
                }
                // 上报地址
                String url = ReportConfig.getInstance().getReportUrl();
                String response = HttpPoster.post(url, recordJson);

                boolean isDebug = ReportConfig.getInstance().isDebug();
                int returnCode = 0;

                // Any non-empty response counts as success; its content is not inspected.
                if (!TextUtils.isEmpty(response)) {
                    if (isDebug) {
                        RLog.i(response);
                    }
                    returnCode = 1;
                }

                if (0 != returnCode) {
                    // qty takes what delete returns, which is logged as the remaining count; for
                    // example, 3 loops again and 0 ends the loop.
                    qty = store.delete(recordId, Constants.EVENTS);
                    RLog.u(String.format(Locale.CHINA, "Events flushed. [Remaining = %d]", qty));
                } else {
                    // A failed post stops the loop and leaves the record in the store for a later
                    // flush.
                    qty = 0;
                }
            } else {
                // Nothing left in the store: leave without the restart check
                return;
            }
        }
        // Reached only when the loop ends because qty dropped to zero or below, never after a
        // query returns no record.
        if (event != null && event.getType() == 0) {
            RLog.i("上传结束、重启应用");
            AppRestarter.restart(event);
        }
    }

    Message copyMessage(Message original) {
        // Message.obtain copies what and obj among other fields, so the copy carries the same
        // event.
        return Message.obtain(original);
    }

    public void postMessage(Message msg) {
        // Unlike dispatch, this never creates the handler: with no handler yet, the message is
        // logged and dropped.
        synchronized (lock) {
            if (worker == null) {
                RLog.i("Dead worker dropping a message: " + msg.what);
            } else {
                worker.sendMessage(msg);
            }
        }
    }

    private static EventWorkerHandler worker;
}
