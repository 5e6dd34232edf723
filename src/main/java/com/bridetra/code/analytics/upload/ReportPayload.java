package com.bridetra.code.analytics.upload;

import com.bridetra.code.analytics.store.EventRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The upload of one batch: a JSON array of its events. Events that are not valid JSON are left
 * out, so a batch of only such events has an empty body.
 */
public class ReportPayload {
    private final String body;
    private final String summary;

    private ReportPayload(String body, String summary) {
        this.body = body;
        this.summary = summary;
    }

    public static ReportPayload from(EventRecord record) {
        JSONArray events = new JSONArray();
        for (String data : record.getData()) {
            try {
                events.put(new JSONObject(data));
            } catch (JSONException e) {
                // left out of the upload
            }
        }
        String body = events.length() == 0 ? "" : events.toString();
        return new ReportPayload(body, "batch of " + events.length() + "/" + record.getData().size()
                + " events up to id " + record.getId());
    }

    public String getBody() {
        return body;
    }

    public String getSummary() {
        return summary;
    }
}
