/*
 * Stand-in for the Lanmei video SDK (com.lm.videosdkshell.VideoSdk): not the SDK. init loads a video
 * on the main looper and reports through OnReadyListenner; played, it is a plain overlay dialog on the
 * context given to init that "plays" for Placeholder.PLAY_MS (then finish), tap: download action,
 * "Close": detail close, after which the next video loads; all through OnPlayListenner.
 */
package com.lm.videosdkshell;

import android.content.Context;

import com.lm.listener.OnPlayListenner;
import com.lm.listener.OnReadyListenner;

import adstandin.Placeholder;

public class VideoSdk {
    private static Context context;
    private static OnReadyListenner readyListener;
    private static boolean canPlay;

    public static void init(Context appContext, String appKey, String channel) {
        context = appContext;
        load();
    }

    private static void load() {
        Placeholder.post(() -> {
            canPlay = true;
            if (readyListener != null) {
                readyListener.onIsReady();
            }
        });
    }

    public static void inReady(OnReadyListenner listener) {
        readyListener = listener;
    }

    public static void setDebugModel(boolean debug) {
    }

    public static boolean isCanPlay() {
        return canPlay;
    }

    public static void playStimulateVideo(boolean isPortrait, OnPlayListenner listener) {
        play(listener);
    }

    public static void playInterstitialVideo(boolean isPortrait, OnPlayListenner listener) {
        play(listener);
    }

    private static void play(final OnPlayListenner listener) {
        canPlay = false;
        final Runnable played = listener::onPlayFinish;
        Placeholder.dialog(context, listener::onDownloadAction, () -> {
            Placeholder.cancel(played);
            listener.onVideoDetailClose();
            load();
        });
        Placeholder.postDelayed(played, Placeholder.PLAY_MS);
    }
}
