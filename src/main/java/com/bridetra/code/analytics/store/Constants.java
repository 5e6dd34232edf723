package com.bridetra.code.analytics.store;

/**
 * Names in the event store.
 */
public class Constants {
    /** Table of the events waiting for upload. */
    public static final String EVENTS = "events";
}
