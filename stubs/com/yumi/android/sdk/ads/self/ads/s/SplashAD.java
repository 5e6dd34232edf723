/*
 * Stand-in for the Yumi ads SDK's splash (com.yumi.android.sdk.ads.self.ads.s.SplashAD): not the SDK.
 * It loads on the main looper, fills the container with a plain placeholder (tap: click; its "Close"
 * control or the end of the show time: close) and reports through SplashADListener.
 */
package com.yumi.android.sdk.ads.self.ads.s;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import adstandin.Placeholder;

public class SplashAD {
    private View view;
    private final Runnable close;

    public SplashAD(final Activity activity, String slotId, final ViewGroup container, int logoResId,
                    int backgroundResId, final SplashADListener listener) {
        close = () -> {
            if (view != null && view.getParent() != null) {
                Placeholder.remove(view);
                listener.onSplashClose();
            }
        };
        Placeholder.post(() -> {
            if (container == null) {
                listener.onSplashFailed("no container");
                return;
            }
            view = Placeholder.withClose(activity, listener::onSplashClick, close);
            container.addView(view);
            listener.onSplashShow();
            Placeholder.postDelayed(close, Placeholder.PLAY_MS);
        });
    }

    public void destory() {
        Placeholder.cancel(close);
        Placeholder.remove(view);
    }
}
