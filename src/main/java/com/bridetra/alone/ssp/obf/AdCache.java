package com.bridetra.alone.ssp.obf;

import android.content.Context;

import com.bridetra.alone.ssp.core.AdJsonParser;
import com.bridetra.alone.ssp.core.AdLog;
import com.bridetra.alone.ssp.core.BidResponse;
import com.bridetra.alone.ssp.core.FileUtils;
import com.bridetra.alone.ssp.data.ViewData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps the last full-screen ad answer (its JSON) as a file in the folder given to init, so the next
 * full-screen ad can show it at once.
 */
public class AdCache {

    private static final String FILE_NAME = "ad.json";
    private static File file;

    public static void init(Context context, String dir) {
        FileUtils.createDir(dir);
        file = new File(dir, FILE_NAME);
    }

    public static void save(Context context, ViewData viewData, String json) {
        if (file == null) {
            return;
        }
        try {
            OutputStream out = new FileOutputStream(file);
            out.write(json.getBytes("UTF-8"));
            out.close();
            AdLog.debug(AdCache.class, "cached ad " + viewData.getBidId());
        } catch (IOException e) {
            AdLog.warn(AdCache.class, "cache not written: " + e);
        }
    }

    /**
     * The kept answer's ad, parsed with AdJsonParser, or null when none is kept or it is unreadable.
     */
    public static ViewData load(Context context) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                text.write(buf, 0, n);
            }
            in.close();
            BidResponse response = AdJsonParser.parseResponseData(text.toString("UTF-8"));
            return response == null ? null : response.getViewData();
        } catch (IOException e) {
            AdLog.warn(AdCache.class, "cache not read: " + e);
            return null;
        }
    }
}
