package com.bridetra.code.analytics.store;

import java.util.List;

/**
 * A batch of stored events. The id is the row id of its last event.
 */
public class EventRecord {
    private final String id;
    private final List<String> data;

    EventRecord(String id, List<String> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public List<String> getData() {
        return data;
    }
}
