/*
 * Stand-in for the Uniplay ad SDK's reward video (com.uniplay.adsdk.VideoAd): not the SDK. Once
 * initialised it loads on the main looper; played, it is a plain dialog over the context it was given
 * that "plays" for Placeholder.PLAY_MS (then complete), "Close": close; all through VideoAdListener.
 */
package com.uniplay.adsdk;

import android.content.Context;

import adstandin.Placeholder;

public class VideoAd {
    private static final VideoAd INSTANCE = new VideoAd();

    private Context context;
    private VideoAdListener listener;
    private boolean ready;

    public static VideoAd getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, VideoAdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void loadVideoAd() {
        if (listener != null) {
            Placeholder.post(() -> {
                ready = true;
                listener.onVideoAdReady();
            });
        }
    }

    public boolean isVideoReady() {
        return ready;
    }

    public void playVideoAd() {
        final VideoAdListener l = listener;
        ready = false;
        final Runnable played = l::onVideoAdComplete;
        Placeholder.dialog(context, () -> { }, () -> {
            Placeholder.cancel(played);
            l.onVideoAdClose();
        });
        l.onVideoAdStart();
        Placeholder.postDelayed(played, Placeholder.PLAY_MS);
    }
}
