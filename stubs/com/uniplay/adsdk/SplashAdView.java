/*
 * Stand-in for the Uniplay ad SDK's splash (com.uniplay.adsdk.SplashAdView): not the SDK. It loads on
 * the main looper, fills the container with a plain placeholder (tap: click; its "Close" control or
 * the end of the show time: dismiss) and reports through SplashAdListener.
 */
package com.uniplay.adsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import adstandin.Placeholder;

public class SplashAdView {
    private View view;

    public SplashAdView(final Activity activity, final ViewGroup container, String appId,
                        final SplashAdListener listener) {
        final Runnable dismiss = () -> {
            if (view.getParent() != null) {
                Placeholder.remove(view);
                listener.onSplashAdDismiss();
            }
        };
        Placeholder.post(() -> {
            if (container == null) {
                listener.onSplashAdFailed("no container");
                return;
            }
            view = Placeholder.withClose(activity, listener::onSplashAdClick, dismiss);
            container.addView(view);
            listener.onSplashAdShow();
            Placeholder.postDelayed(dismiss, Placeholder.PLAY_MS);
        });
    }
}
