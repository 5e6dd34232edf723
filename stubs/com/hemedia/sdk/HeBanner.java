/*
 * Stand-in for the banner of the ad network that HemediaAdManager drives (com.hemedia.sdk): not the
 * SDK. load shows, on the main looper, a plain placeholder at the bottom of the activity (tap: click;
 * its "Close" control: close) and reports through HeAdListener.
 */
package com.hemedia.sdk;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adstandin.Placeholder;

public class HeBanner {
    private final Activity activity;
    private final HeAdListener listener;
    private View view;
    private boolean destroyed;

    public HeBanner(Activity activity, HeAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void load() {
        Placeholder.post(() -> {
            if (destroyed) {
                return;
            }
            if (HeAdSdk.appKey == null) {
                listener.onAdFailed("not initialised");
                return;
            }
            view = Placeholder.withClose(activity, listener::onAdClick, () -> {
                destroy();
                listener.onAdClose();
            });
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            listener.onAdShow();
        });
    }

    public void destroy() {
        destroyed = true;
        Placeholder.remove(view);
    }
}
