package com.bridetra.code.analytics;

import com.bridetra.code.analytics.store.Event;
import com.bridetra.code.analytics.store.EventCenter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Events the SDK reports.
 */
public class ReportAPI {

    /**
     * Stores the event and uploads the store at once (message type 1). The event carries the app
     * id, channel, version and package from ReportConfig.
     */
    public static void addLogPromptly(String name, Map<String, String> params) {
        ReportConfig config = ReportConfig.getInstance();
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("params", new JSONObject(params));
            json.put("time", System.currentTimeMillis());
            json.put("app_id", config.getAppId());
            json.put("channel", config.getAppChannel());
            json.put("version", config.getAppVersion());
            json.put("package", config.getAppPackageName());
        } catch (JSONException e) {
            RLog.e("Failed to build the event " + name + ": " + e);
            return;
        }
        EventCenter.send(1, new Event(1, json.toString()));
    }
}
