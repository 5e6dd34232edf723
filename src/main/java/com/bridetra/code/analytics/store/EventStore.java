package com.bridetra.code.analytics.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bridetra.code.analytics.RLog;
import com.bridetra.code.analytics.record.RecordConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite store of the events waiting for upload, oldest first.
 */
public class EventStore extends SQLiteOpenHelper {
    private static final String DB_NAME = "bridetra_report.db";
    private static final String ID = "_id";
    private static final String DATA = "data";

    public EventStore(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + Constants.EVENTS + " (" + ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT, " + DATA + " TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the number of stored events after the insert, -1 when it fails, and -2 (nothing
     * stored) when the stored data with this event would pass RecordConfig's max cache.
     */
    public synchronized int insert(String data) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            long stored = DatabaseUtils.longForQuery(db,
                    "SELECT TOTAL(LENGTH(" + DATA + ")) FROM " + Constants.EVENTS, null);
            if (stored + data.length() > RecordConfig.getInstance().getMaxCache()) {
                return -2;
            }
            ContentValues values = new ContentValues();
            values.put(DATA, data);
            if (db.insert(Constants.EVENTS, null, values) == -1) {
                return -1;
            }
            return (int) DatabaseUtils.queryNumEntries(db, Constants.EVENTS);
        } catch (SQLException e) {
            RLog.e("insert failed: " + e);
            return -1;
        }
    }

    /** Up to max of the oldest events as one record, or null when there are none. */
    public synchronized EventRecord query(String table, int max) {
        List<String> data = new ArrayList<>();
        String lastId = null;
        try (Cursor c = getReadableDatabase().query(table, new String[]{ID, DATA}, null, null,
                null, null, ID, String.valueOf(max))) {
            while (c.moveToNext()) {
                lastId = c.getString(0);
                data.add(c.getString(1));
            }
        } catch (SQLException e) {
            RLog.e("query failed: " + e);
            return null;
        }
        return lastId == null ? null : new EventRecord(lastId, data);
    }

    /** Deletes the events up to the given id and returns how many remain, -1 on failure. */
    public synchronized int delete(String id, String table) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            db.delete(table, ID + " <= ?", new String[]{id});
            return (int) DatabaseUtils.queryNumEntries(db, table);
        } catch (SQLException e) {
            RLog.e("delete failed: " + e);
            return -1;
        }
    }
}
