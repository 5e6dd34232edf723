/*
 * Stand-in for the Uniplay ad SDK's banner view (com.uniplay.adsdk.AdView): not the SDK. Once the
 * app has set its listener it loads on the main looper, shows a plain placeholder inside itself
 * (tap: click) and reports through AdBannerListener.
 */
package com.uniplay.adsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import adstandin.Placeholder;

public class AdView extends FrameLayout {
    private AdBannerListener listener;

    public AdView(final Activity activity, final String appId) {
        super(activity);
        Placeholder.post(() -> {
            if (listener != null) {
                addView(Placeholder.word(activity, listener::onAdClick));
                listener.onAdShow(appId);
            }
        });
    }

    public void setAdListener(AdBannerListener listener) {
        this.listener = listener;
    }
}
