/*
 * Stand-in for the Yumi ads SDK's banner (com.yumi.android.sdk.ads.publish.YumiBanner): not the SDK.
 * It loads on the main looper, shows a plain placeholder in the container it is given (tap: click;
 * its "Close" control: close) and reports through IYumiBannerListener.
 */
package com.yumi.android.sdk.ads.publish;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.yumi.android.sdk.ads.publish.enumbean.AdSize;
import com.yumi.android.sdk.ads.publish.enumbean.LayerErrorCode;
import com.yumi.android.sdk.ads.publish.listener.IYumiBannerListener;

import adstandin.Placeholder;

public class YumiBanner {
    private final Activity activity;
    private FrameLayout container;
    private IYumiBannerListener listener;
    private View view;

    public YumiBanner(Activity activity, String slotId, boolean autoRefresh) {
        this.activity = activity;
    }

    public void setBannerContainer(FrameLayout container, AdSize size, boolean autoSize) {
        this.container = container;
    }

    public void setChannelID(String channelId) {
    }

    public void setVersionName(String versionName) {
    }

    public void setBannerEventListener(IYumiBannerListener listener) {
        this.listener = listener;
    }

    public void requestYumiBanner() {
        final IYumiBannerListener l = listener;
        Placeholder.post(() -> {
            if (container == null) {
                l.onBannerPreparedFailed(LayerErrorCode.ERROR_NO_FILL);
                return;
            }
            l.onBannerPrepared();
            dismissBanner();
            view = Placeholder.withClose(activity, l::onBannerClicked, () -> {
                dismissBanner();
                l.onBannerClosed();
            });
            container.addView(view);
            l.onBannerExposure();
        });
    }

    public void resumeBanner() {
    }

    public void dismissBanner() {
        Placeholder.remove(view);
        view = null;
    }

    public void onDestroy() {
        dismissBanner();
    }
}
