/*
 * Stand-in for the interstitial of the ad network that HemediaAdManager drives (com.hemedia.sdk): not
 * the SDK. load readies it on the main looper once the SDK is initialised; shown, it is a plain dialog
 * (tap: click; "Close": close) reporting through HeAdListener, and an unready one fails.
 */
package com.hemedia.sdk;

import android.app.Activity;

import adstandin.Placeholder;

public class HeInterstitial {
    private final Activity activity;
    private boolean ready;

    public HeInterstitial(Activity activity) {
        this.activity = activity;
    }

    public void load() {
        Placeholder.post(() -> ready = HeAdSdk.appKey != null);
    }

    public void show(HeAdListener listener) {
        if (!ready) {
            listener.onAdFailed("no ad ready");
            return;
        }
        ready = false;
        Placeholder.dialog(activity, listener::onAdClick, listener::onAdClose);
        listener.onAdShow();
    }
}
