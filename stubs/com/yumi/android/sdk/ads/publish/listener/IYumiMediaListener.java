/* Stand-in for the Yumi ads SDK's video listener (com.yumi.android.sdk.ads.publish.listener). */
package com.yumi.android.sdk.ads.publish.listener;

public interface IYumiMediaListener {
    void onMediaIncentived();

    void onMediaExposure();

    void onMediaClosed();

    void onMediaClicked();
}
