/* Stand-in for the Yumi ads SDK's banner listener (com.yumi.android.sdk.ads.publish.listener). */
package com.yumi.android.sdk.ads.publish.listener;

import com.yumi.android.sdk.ads.publish.enumbean.LayerErrorCode;

public interface IYumiBannerListener {
    void onBannerPrepared();

    void onBannerPreparedFailed(LayerErrorCode errorCode);

    void onBannerExposure();

    void onBannerClosed();

    void onBannerClicked();
}
