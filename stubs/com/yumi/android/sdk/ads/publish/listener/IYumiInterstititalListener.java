/* Stand-in for the Yumi ads SDK's interstitial listener (com.yumi.android.sdk.ads.publish.listener). */
package com.yumi.android.sdk.ads.publish.listener;

import com.yumi.android.sdk.ads.publish.enumbean.LayerErrorCode;

public interface IYumiInterstititalListener {
    void onInterstitialPrepared();

    void onInterstitialPreparedFailed(LayerErrorCode errorCode);

    void onInterstitialExposure();

    void onInterstitialClosed();

    void onInterstitialClicked();
}
