/*
 * Stand-in for the Yumi ads SDK's reward video (com.yumi.android.sdk.ads.publish.YumiMedia): not the
 * SDK. It loads on the main looper; shown, it is a plain dialog that "plays" for Placeholder.PLAY_MS
 * (then incentived), tap: click, "Close": closed and the next one loads; all through IYumiMediaListener.
 */
package com.yumi.android.sdk.ads.publish;

import android.app.Activity;
import android.app.Dialog;

import com.yumi.android.sdk.ads.publish.listener.IYumiMediaListener;

import adstandin.Placeholder;

public class YumiMedia {
    private final Activity activity;
    private IYumiMediaListener listener;
    private boolean prepared;
    private Dialog dialog;
    private Runnable incentive;

    public YumiMedia(Activity activity, String slotId) {
        this.activity = activity;
    }

    public void setMediaEventListner(IYumiMediaListener listener) {
        this.listener = listener;
    }

    public void requestYumiMedia() {
        Placeholder.post(() -> prepared = true);
    }

    public boolean isMediaPrepared() {
        return prepared;
    }

    public void showMedia() {
        final IYumiMediaListener l = listener;
        prepared = false;
        incentive = l::onMediaIncentived;
        final Runnable played = incentive;
        dialog = Placeholder.dialog(activity, l::onMediaClicked, () -> {
            Placeholder.cancel(played);
            l.onMediaClosed();
            requestYumiMedia();
        });
        l.onMediaExposure();
        Placeholder.postDelayed(played, Placeholder.PLAY_MS);
    }

    public void onDestory() {
        prepared = false;
        if (dialog != null) {
            Placeholder.cancel(incentive);
            dialog.dismiss();
        }
    }
}
