package com.bridetra.alone.ssp.obf;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

import java.util.List;

/**
 * The full-screen ads' show times (ms) from the init answer's keepTimes, kept in SharedPreferences.
 */
public class ShowTimeStore {

    private static final String PREFS = "bridetra_show_time";
    private static final String KEY = "times";

    public static void save(Context context, List<Integer> times) {
        prefs(context).edit().putString(KEY, new JSONArray(times).toString()).apply();
    }

    /**
     * The first kept show time, or fallback when none is kept.
     */
    static int first(Context context, int fallback) {
        JSONArray times;
        try {
            times = new JSONArray(prefs(context).getString(KEY, "[]"));
        } catch (Exception e) {
            return fallback;
        }
        return times.length() > 0 ? times.optInt(0, fallback) : fallback;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
