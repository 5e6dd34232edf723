/*
 * Wraps the hemedia SDK for three ad types: 0 banner, 1 interstitial and 2 splash. Each ad gets a
 * HeAdListener from events(), which logs the event and records success or failure with AdReporter.
 * It also forwards to the caller's ViewClickListener and sends a numbered event through
 * AdSdkManager.reportEvent. The singleton keeps at most one banner and one interstitial. With no
 * stored key, init, loadInterstitial and each show method log and return early.
 */
package com.bridetra.alone.ssp.core;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bridetra.alone.ssp.entity.ViewEntity;
import com.bridetra.alone.ssp.listener.ViewClickListener;
import com.bridetra.alone.ssp.obf.AdSdkManager;
import com.hemedia.sdk.HeAdListener;
import com.hemedia.sdk.HeAdSdk;
import com.hemedia.sdk.HeBanner;
import com.hemedia.sdk.HeInterstitial;
import com.hemedia.sdk.HeSplash;

/**
 * Hemedia广告调用类: banner, interstitial and splash of the hemedia network, keyed by the app key
 * that the init answer gives (AdConfig.getHemediaAppKey).
 */
public class HemediaAdManager {

    private static final String LOG_TAG = "HM";
    public static final String PLATFORM_NAME = "hemedia";

    private static HemediaAdManager instance = null;

    /**
     * At most one banner exists at a time, because showBanner destroys the old one before creating
     * the next.
     */
    private HeBanner banner;
    /**
     * Kept between shows so the interstitial loaded after one show is ready for the next
     * showInterstitial.
     */
    private HeInterstitial interstitial;

    private HemediaAdManager() {
    }

    public static synchronized HemediaAdManager getInstance() {
        if (instance == null) {
            instance = new HemediaAdManager();
        }
        return instance;
    }

    public void init(Activity activity) {
        String key = AdConfig.getHemediaAppKey(activity);
        if (TextUtils.isEmpty(key)) {
            AdLog.log(LOG_TAG, "请在后台配置Hemedia AppKey");
            return;
        }
        // The application context is passed so that the SDK is not handed the activity itself.
        HeAdSdk.init(activity.getApplicationContext(), key);
    }

    public void loadInterstitial(Activity activity) {
        if (TextUtils.isEmpty(AdConfig.getHemediaAppKey(activity))) {
            AdLog.log(LOG_TAG, "请在后台配置Hemedia AppKey");
            AdReporter.reportType1(PLATFORM_NAME, false);
            return;
        }
        interstitial = new HeInterstitial(activity);
        interstitial.load();
    }

    /**
     * Does nothing when no banner exists; the activity argument is not used.
     */
    public void hideBanner(Activity activity) {
        if (banner != null) {
            banner.destroy();
            banner = null;
        }
    }

    public void showBanner(Activity activity, ViewEntity entity, ViewClickListener listener) {
        if (noKey(activity, listener, 0)) {
            return;
        }
        hideBanner(activity);
        // Position 2 reports the 102xxxx events, every other position the 104xxxx ones.
        int base = entity.getPostion() == 2 ? 1020000 : 1040000;
        // For position 2 the banner's events are shown 1020302, failed 1020303, clicked 1020400
        // and closed 1020502. For position 0 they are 1040302, 1040303, 1040400 and 1040502.
        banner = new HeBanner(activity, events(activity, listener, 0, base + 302, base + 303, base + 400, base + 502));
        banner.load();
    }

    public void showInterstitial(Activity activity, ViewEntity entity, ViewClickListener listener) {
        if (noKey(activity, listener, 1)) {
            return;
        }
        if (interstitial == null) {
            loadInterstitial(activity);
        }
        // This line is reached only with a key, so loadInterstitial has already set the field. The
        // listener is given per show, so each show reports to its own caller.
        interstitial.show(events(activity, listener, 1, 1051302, 1051303, 1051400, 1051502));
        // The next interstitial loads while this one shows.
        interstitial.load();
    }

    public void showSplash(Activity activity, ViewGroup container, ViewClickListener listener) {
        if (noKey(activity, listener, 2)) {
            return;
        }
        // The splash object is not kept; its close event is 1062503 rather than the x502 used by
        // the other types.
        new HeSplash(activity, container, events(activity, listener, 2, 1062302, 1062303, 1062400, 1062503));
    }

    /**
     * Without an app key the ad of this type fails with 10100 and is reported as failed.
     */
    private boolean noKey(Activity activity, ViewClickListener listener, int type) {
        // Preferences are read on each call, so a key stored after init is seen by the next show.
        if (!TextUtils.isEmpty(AdConfig.getHemediaAppKey(activity))) {
            return false;
        }
        AdLog.log(LOG_TAG, "请在后台配置Hemedia AppKey");
        // 10100 is also the code events() sends when an ad fails, so a missing key and a failed ad
        // look the same to the caller.
        listener.onFailed(10100);
        AdReporter.getInstance().reportEvent(PLATFORM_NAME, false, type);
        return true;
    }

    /**
     * The network's events passed on as the Yumi and Wanzhuan wrappers do: shown → onSuccess(""),
     * failed → onFailed(10100), clicked → onClick(2), closed → onClick(1), each with its event id.
     */
    private HeAdListener events(final Activity activity, final ViewClickListener listener, final int type,
                                final int shown, final int failed, final int clicked, final int closed) {
        // The parameters are captured as finals, so each ad keeps the activity, listener and event
        // ids it was created with, even after a later banner replaces the field.
        return new HeAdListener() {
            @Override
            public void onAdShow() {
                AdLog.log(LOG_TAG, "展示成功 type " + type);
                AdReporter.getInstance().reportEvent(PLATFORM_NAME, true, type);
                // AdReporter is told before the caller, and the caller gets "" as the bidId.
                listener.onSuccess("");
                AdSdkManager.getInstance().reportEvent(activity, shown, PLATFORM_NAME);
            }

            @Override
            public void onAdFailed(String msg) {
                AdLog.log(LOG_TAG, "展示失败 type " + type + ": " + msg);
                AdReporter.getInstance().reportEvent(PLATFORM_NAME, false, type);
                listener.onFailed(10100);
                AdSdkManager.getInstance().reportEvent(activity, failed, PLATFORM_NAME);
            }

            @Override
            public void onAdClick() {
                listener.onClick(2);
                AdSdkManager.getInstance().reportEvent(activity, clicked, PLATFORM_NAME);
            }

            @Override
            public void onAdClose() {
                // The ad object is not destroyed here; a banner stays in the field until the next
                // showBanner or hideBanner.
                listener.onClick(1);
                AdSdkManager.getInstance().reportEvent(activity, closed, PLATFORM_NAME);
            }
        };
    }
}
