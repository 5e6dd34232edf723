/*
 * Stand-in for the Uniplay ad SDK's interstitial (com.uniplay.adsdk.InterstitialAd): not the SDK. It
 * loads on the main looper; shown, it is a plain dialog (tap: click; "Close": close) reporting through
 * InterstitialAdListener.
 */
package com.uniplay.adsdk;

import android.app.Activity;

import adstandin.Placeholder;

public class InterstitialAd {
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Activity activity, String appId) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadInterstitialAd() {
        Placeholder.post(() -> {
            ready = true;
            listener.onInterstitialAdReady();
        });
    }

    public boolean isInterstitialAdReady() {
        return ready;
    }

    public void showInterstitialAd(Activity activity) {
        final InterstitialAdListener l = listener;
        if (!ready) {
            l.onInterstitialAdFailed("no ad ready");
            return;
        }
        ready = false;
        Placeholder.dialog(activity, l::onInterstitialAdClick, l::onInterstitialAdClose);
        l.onInterstitialAdShow();
    }
}
