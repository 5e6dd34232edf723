/*
 * Sends a JSON body by HTTP POST and returns the response text only for a 2xx status. Every
 * failure, whether from HTTP, I/O or a bad URL, is logged and returned as null, so a caller only
 * needs to check for null.
 */
package com.bridetra.code.analytics.upload;

import com.bridetra.code.analytics.RLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a JSON body over HTTP.
 */
public class HttpPoster {

    /** The response text of a successful (2xx) POST, or null on any failure. */
    public static String post(String url, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Both the connect and the read time out after 10 s, and each timeout ends in the
            // catch below as null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Closing the output stream ends the request body before the response code is read.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            // Integer division groups the status by its first digit: 204 / 100 = 2 passes, and 301
            // / 100 = 3 fails, so redirects that are not followed count as failures.
            if (conn.getResponseCode() / 100 != 2) {
                RLog.e("post " + url + ": HTTP " + conn.getResponseCode());
                return null;
            }
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) != -1; ) {
                    text.write(buf, 0, n);
                }
            }
            // The response bytes are decoded as UTF-8, whatever charset the server declares.
            return text.toString("UTF-8");
        } catch (Exception e) {
            RLog.e("post " + url + " failed: " + e);
            return null;
        } finally {
            // Runs on success and on failure, so the connection is released on every path.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
