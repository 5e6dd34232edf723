/*
 * Caches one reward video at a time: download fetches the file on a background thread into the
 * video folder, writes it through a temporary file, then stores the VideoData with its file path
 * as JSON in SharedPreferences and reports onReady or onFailMsg on the main thread. getVideoData
 * reads that JSON back, and getFilePath treats a kept entry as cached only while its file still
 * exists. createVideoData builds the VideoData that download fills in, and toJson and getVideoData
 * must use the same keys.
 */
package com.bridetra.alone.ssp.obf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bridetra.alone.ssp.core.AdLog;
import com.bridetra.alone.ssp.core.FileUtils;
import com.bridetra.alone.ssp.core.Md5Util;
import com.bridetra.alone.ssp.core.StoragePaths;
import com.bridetra.alone.ssp.data.VideoData;
import com.bridetra.alone.ssp.data.ViewData;
import com.bridetra.alone.ssp.entity.ViewEntity;
import com.bridetra.alone.ssp.listener.CallBackListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The reward video cache: the video file in StoragePaths.getVideoDir and its VideoData, kept as JSON
 * in SharedPreferences.
 */
public class VideoCacheHelper {

    /**
     * One preferences entry holds only the latest video: each successful download overwrites it,
     * and a failed download leaves the earlier entry as it was.
     */
    private static final String PREFS = "bridetra_video_cache";
    private static final String KEY = "video";

    public static void initDir(Context context, String dir) {
        FileUtils.createDir(dir);
    }

    /**
     * The kept VideoData, or null when none is kept.
     */
    public static VideoData getVideoData(Context context) {
        // Null until a download has succeeded, because download writes this key only after fetch
        // returns without an exception.
        String json = prefs(context).getString(KEY, null);
        if (json == null) {
            return null;
        }
        // Missing keys fall back to the opt defaults ("" for strings, 0 for ints, null for the apk
        // object and curls array), so only text that is not JSON at all reaches the catch below.
        try {
            JSONObject root = new JSONObject(json);
            VideoData videoData = new VideoData();
            videoData.setBidId(root.optString("bidId"));
            videoData.setBtype(root.optInt("btype"));
            videoData.setDsp(root.optString("dsp"));
            videoData.setFilepath(root.optString("filepath"));
            videoData.setResUrl(root.optString("resUrl"));
            videoData.setVideoUrl(root.optString("videoUrl"));
            videoData.setDirection(root.optInt("direction"));
            videoData.setJumpAction(root.optString("jumpAction"));
            videoData.setApk(root.optJSONObject("apk"));
            videoData.setCurls(root.optJSONArray("curls"));
            return videoData;
        } catch (JSONException e) {
            AdLog.warn(VideoCacheHelper.class, "video data unreadable: " + e);
            return null;
        }
    }

    /**
     * The path while its file exists, else null.
     */
    public static String getFilePath(Context context, String path) {
        // Null for a null or empty path and for a path whose file was deleted or is a folder, so a
        // kept VideoData without its file counts as not cached and the video is fetched again.
        return !TextUtils.isEmpty(path) && new File(path).isFile() ? path : null;
    }

    /**
     * Copies the ad fields from ViewData and only the direction from ViewEntity; the file path
     * stays unset until download has written the file.
     */
    public static VideoData createVideoData(String url, ViewData viewData, ViewEntity viewEntity) {
        VideoData videoData = new VideoData();
        videoData.setVideoUrl(url);
        videoData.setBidId(viewData.getBidId());
        videoData.setBtype(viewData.getBtype());
        videoData.setDsp(viewData.getDsp());
        videoData.setResUrl(viewData.getResUrl());
        videoData.setJumpAction(viewData.getJumpAction());
        videoData.setApk(viewData.getApk());
        videoData.setCurls(viewData.getCurls());
        videoData.setDirection(viewEntity.getDirection());
        return videoData;
    }

    /**
     * Fetches the video off the main thread into the video folder (named by the URL's md5), keeps the
     * VideoData with its file path, then answers callback.onReady(), or onFailMsg, on the main thread.
     */
    public static void download(Context context, final VideoData videoData, final CallBackListener callback) {
        // Keeps the application context, so the background thread holds no reference to an
        // activity.
        final Context app = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String failure = null;
                try {
                    // Naming the file by the md5 of the URL maps the same URL to the same file, so
                    // fetching it again replaces the old copy.
                    File file = new File(StoragePaths.getVideoDir(app), Md5Util.md5(videoData.getVideoUrl()) + ".mp4");
                    fetch(videoData.getVideoUrl(), file);
                    videoData.setFilepath(file.getPath());
                    // commit writes synchronously on this worker thread, so the entry is stored
                    // before the callback is posted and a caller reading getVideoData inside
                    // onReady already sees the new file path.
                    prefs(app).edit().putString(KEY, toJson(videoData)).commit();
                } catch (Exception e) {
                    AdLog.warn(VideoCacheHelper.class, "video download failed: " + e);
                    // Any exception, whether from HTTP, the file system or JSON, ends in this one
                    // fixed message, and the preferences are not written.
                    failure = "视频下载失败";
                }
                final String message = failure;
                // The result is always delivered on the main looper, and a null callback simply
                // receives nothing.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (message == null) {
                            callback.onReady();
                        } else {
                            callback.onFailMsg(message);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Writes to a temporary file first, so a broken download never looks like a cached video.
     */
    private static void fetch(String url, File file) throws IOException {
        // Allows 10 s to connect and 30 s between reads before the call throws.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(30000);
        // The temporary file sits next to the target with ".tmp" appended, so the rename below
        // stays inside one folder.
        File tmp = new File(file.getPath() + ".tmp");
        try {
            // Any status other than 200 fails, including other 2xx codes such as 206.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            out.close();
            in.close();
            // The file appears under its final name only after the whole body has been copied.
            if (!tmp.renameTo(file)) {
                throw new IOException("cannot write " + file);
            }
        } finally {
            // After a successful rename no temporary file is left, so this delete removes only the
            // partial data of a failed download.
            tmp.delete();
            conn.disconnect();
        }
    }

    /**
     * The keys here must match the ones getVideoData reads, or a stored field comes back as its
     * default.
     */
    private static String toJson(VideoData videoData) throws JSONException {
        return new JSONObject().put("bidId", videoData.getBidId()).put("btype", videoData.getBtype())
                .put("dsp", videoData.getDsp()).put("filepath", videoData.getFilepath())
                .put("resUrl", videoData.getResUrl()).put("videoUrl", videoData.getVideoUrl())
                .put("direction", videoData.getDirection()).put("jumpAction", videoData.getJumpAction())
                .put("apk", videoData.getApk()).put("curls", videoData.getCurls()).toString();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
