/*
 * A singleton that routes ad calls to one of four supplier managers, chosen by a supplier name
 * string. loadAd stores that name and the listener, and showAd reads them later, so showAd needs
 * an earlier loadAd. onCreate initializes the Hemedia, Lanmei and Wanzhuan managers, requests a
 * Yumi video, then preloads interstitials through initSdks. Each lifecycle hook forwards to a
 * single Yumi destroy call.
 */
package com.bridetra.alone.ssp.core;

import android.app.Activity;
import android.text.TextUtils;

import com.bridetra.alone.ssp.entity.ViewEntity;
import com.bridetra.alone.ssp.listener.CallBackListener;
import com.bridetra.alone.ssp.obf.AdSdkManager;
import com.bridetra.alone.ssp.obf.WanzhuanAdManager;

public class AdManager {
    private static AdManager instance = null;
    private String adType;
    private CallBackListener callBackListener;

    private AdManager() {

    }

    /**
     * Synchronized so that two threads making the first call at the same time still get one
     * instance.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void onSizeChanged(Activity activity, int w, int h) {
    }

    /**
     * Preloads interstitials for three suppliers; Lanmei is not part of this step.
     */
    public void initSdks(Activity activity) {
        WanzhuanAdManager.getInstance().loadInterstitial(activity);
        YumiAdManager.getInstance().loadInterstitial(activity);
        HemediaAdManager.getInstance().loadInterstitial(activity);
    }

    public void onResume() {
        YumiAdManager.getInstance().destroyBanner();
    }

    public void onPause() {
        YumiAdManager.getInstance().destroyInterstitial();
    }

    public void onStop() {
        YumiAdManager.getInstance().destroyVideo();
    }

    public void onDestroy() {
        YumiAdManager.getInstance().destroySplash();
    }

    public void onCreate(Activity activity) {
        HemediaAdManager.getInstance().init(activity);
        LanmeiVideoManager.getInstance().init(activity);
        WanzhuanAdManager.getInstance().init(activity);
        YumiAdManager.getInstance().loadVideo(activity);
        initSdks(activity);

    }

    /**
     * 加载
     *
     * @param adType
     */
    public void loadAd(Activity activity, String adType, int seatId, int direction,
                       CallBackListener callBackListener) {
        this.adType = adType;
        this.callBackListener = callBackListener;
        // An adType that matches no branch loads nothing and the listener never hears back, yet
        // the type is still stored for showAd.
        if ("lanmei".equals(adType)) {
            LanmeiVideoManager.getInstance().loadVideo(activity, callBackListener);
        } else if ("wanzhuan".equals(adType)) {
            WanzhuanAdManager.getInstance().requestVideo(activity, callBackListener);
        } else if ("yumi".equals(adType)) {
            YumiAdManager.getInstance().requestVideo(activity, callBackListener);
        } else if ("bridetra".equals(adType)) {
            // seatId is checked only for "bridetra"; the other suppliers ignore both seatId and
            // direction.
            if (seatId != 0){
                AdSdkManager.getInstance().loadVideo(activity, seatId, direction,
                        callBackListener);
            }else{
                callBackListener.onFailMsg("SeatId is error");
            }

        }
    }

    public void showAd(Activity activity, ViewEntity viewEntity) {
        // An empty or null adType means loadAd has not been called. The failure goes to the stored
        // listener only if one exists.
        if (TextUtils.isEmpty(adType)) {
            if (callBackListener != null) {
                callBackListener.onFailMsg(" 未知错误");
            }
            return;
        }
        // Only Lanmei uses viewEntity, and only bridetra is passed the stored listener; the others
        // report to the listener they received at load time.
        if ("lanmei".equals(adType)) {
            LanmeiVideoManager.getInstance().playStimulate(activity, viewEntity);
        } else if ("wanzhuan".equals(adType)) {
            WanzhuanAdManager.getInstance().playVideoAd(activity);
        } else if ("yumi".equals(adType)) {
            YumiAdManager.getInstance().playVideo(activity);
        } else if ("bridetra".equals(adType)) {
            AdSdkManager.getInstance().playVideo(activity, callBackListener);
        }

    }
}
