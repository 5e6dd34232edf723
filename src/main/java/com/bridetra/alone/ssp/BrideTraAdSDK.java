/*
 * Gives the host app one lazily created shared entry object whose methods keep no state of their
 * own. Each call is forwarded unchanged to the AdSdkManager or AdManager singleton. init takes an
 * Activity and a listener, and initApplication takes an Application for reporting. The show and
 * hide calls pass the caller's views and listeners straight through, and hideBannerView returns
 * AdSdkManager's boolean answer as it is.
 */
package com.bridetra.alone.ssp;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.bridetra.alone.ssp.core.AdManager;
import com.bridetra.alone.ssp.entity.ViewEntity;
import com.bridetra.alone.ssp.listener.CallBackListener;
import com.bridetra.alone.ssp.listener.InitListener;
import com.bridetra.alone.ssp.listener.ViewClickListener;
import com.bridetra.alone.ssp.obf.AdSdkManager;

/**
 * The ad SDK's public face: each call goes to AdSdkManager, the destroys to AdManager.
 */
public class BrideTraAdSDK {
    private static BrideTraAdSDK instance;

    /**
     * Synchronized so that two threads calling this first at the same moment cannot create two
     * instances; every later call returns the same object.
     */
    public static synchronized BrideTraAdSDK getInstance() {
        if (instance == null) {
            instance = new BrideTraAdSDK();
        }
        return instance;
    }

    public void init(Activity activity, InitListener listener) {
        AdSdkManager.getInstance().init(activity, listener);
    }

    public void initApplication(Application application) {
        AdSdkManager.getInstance().initReport(application);
    }

    public void showBannerView(Activity activity, ViewEntity entity, FrameLayout layout, ViewClickListener listener) {
        AdSdkManager.getInstance().showBanner(activity, entity, layout, listener);
    }

    public void showBlockView(Activity activity, ViewEntity entity, ViewClickListener listener) {
        AdSdkManager.getInstance().showBlock(activity, entity, listener);
    }

    public boolean hideBannerView(Activity activity, FrameLayout layout) {
        return AdSdkManager.getInstance().closeBanner(activity, layout);
    }

    /**
     * Forwards to AdSdkManager.showRewardVideo with the caller's entity and listener.
     */
    public void cacheVideo(Activity activity, ViewEntity entity, CallBackListener listener) {
        AdSdkManager.getInstance().showRewardVideo(activity, entity, listener);
    }

    public void showVideoImmediate(Activity activity, ViewEntity entity) {
        AdSdkManager.getInstance().showInterstitial(activity, entity);
    }

    /**
     * Each of the four onDestory calls forwards to one AdManager lifecycle method: banner to
     * onResume, block to onPause, video to onStop, splash to onDestroy.
     */
    public void onDestoryBanner() {
        AdManager.getInstance().onResume();
    }

    public void onDestoryBlock() {
        AdManager.getInstance().onPause();
    }

    public void onDestoryVideo() {
        AdManager.getInstance().onStop();
    }

    public void onDestorySplash() {
        AdManager.getInstance().onDestroy();
    }
}
