/*
 * Stand-in for the Yumi ads SDK's interstitial (com.yumi.android.sdk.ads.publish.YumiInterstitial):
 * not the SDK. It loads on the main looper; shown, it is a plain dialog (tap: click; "Close": close,
 * then it loads the next one) reporting through IYumiInterstititalListener.
 */
package com.yumi.android.sdk.ads.publish;

import android.app.Activity;
import android.app.Dialog;

import com.yumi.android.sdk.ads.publish.enumbean.LayerErrorCode;
import com.yumi.android.sdk.ads.publish.listener.IYumiInterstititalListener;

import adstandin.Placeholder;

public class YumiInterstitial {
    private final Activity activity;
    private IYumiInterstititalListener listener;
    private boolean prepared;
    private Dialog dialog;

    public YumiInterstitial(Activity activity, String slotId, boolean autoReload) {
        this.activity = activity;
    }

    public void setInterstitialEventListener(IYumiInterstititalListener listener) {
        this.listener = listener;
    }

    public void requestYumiInterstitial() {
        Placeholder.post(() -> {
            prepared = true;
            if (listener != null) {
                listener.onInterstitialPrepared();
            }
        });
    }

    public void showInterstitial(boolean delayed) {
        final IYumiInterstititalListener l = listener;
        if (!prepared) {
            l.onInterstitialPreparedFailed(LayerErrorCode.ERROR_NO_FILL);
            return;
        }
        prepared = false;
        dialog = Placeholder.dialog(activity, l::onInterstitialClicked, () -> {
            l.onInterstitialClosed();
            requestYumiInterstitial();
        });
        l.onInterstitialExposure();
    }

    public void onDestory() {
        prepared = false;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
