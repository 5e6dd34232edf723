/*
 * Stand-in for the splash of the ad network that HemediaAdManager drives (com.hemedia.sdk): not the
 * SDK. It loads on the main looper, fills the container with a plain placeholder (tap: click; its
 * "Close" control or the end of the show time: close) and reports through HeAdListener.
 */
package com.hemedia.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import adstandin.Placeholder;

public class HeSplash {
    private View view;

    public HeSplash(final Activity activity, final ViewGroup container, final HeAdListener listener) {
        final Runnable close = () -> {
            if (view.getParent() != null) {
                Placeholder.remove(view);
                listener.onAdClose();
            }
        };
        Placeholder.post(() -> {
            if (HeAdSdk.appKey == null || container == null) {
                listener.onAdFailed(container == null ? "no container" : "not initialised");
                return;
            }
            view = Placeholder.withClose(activity, listener::onAdClick, close);
            container.addView(view);
            listener.onAdShow();
            Placeholder.postDelayed(close, Placeholder.PLAY_MS);
        });
    }
}
