package com.bridetra.code.analytics.store;

/**
 * One event: its JSON text and its message type (type 0 restarts the app after its upload).
 */
public class Event {
    private final int type;
    private final String data;

    public Event(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
