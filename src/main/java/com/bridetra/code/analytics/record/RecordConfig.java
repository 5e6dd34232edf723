package com.bridetra.code.analytics.record;

import com.bridetra.code.analytics.common.NET;

/**
 * How events are batched and uploaded: batch size, flush interval (seconds), the lowest network
 * to upload on, and the most the store may hold (characters of stored event data).
 */
public class RecordConfig {
    public static final NET DEFAULT_NET = NET.NET_DEFAULT;

    private static final RecordConfig instance = new RecordConfig();

    private int maxReportCount = 10;
    private int flushInterval = 60;
    private NET net = DEFAULT_NET;
    private long maxCache = 32 * 1024 * 1024;

    public static RecordConfig getInstance() {
        return instance;
    }

    public void setMaxReportCount(int count) {
        maxReportCount = count;
    }

    public int getMaxReportCount() {
        return maxReportCount;
    }

    public void setFlushInterval(int seconds) {
        flushInterval = seconds;
    }

    public int getMaxReportInterval() {
        return flushInterval;
    }

    public void setNet(NET net) {
        this.net = net;
    }

    public NET getReportNetState() {
        return net;
    }

    public void setMaxCache(long maxCache) {
        this.maxCache = maxCache;
    }

    public long getMaxCache() {
        return maxCache;
    }
}
