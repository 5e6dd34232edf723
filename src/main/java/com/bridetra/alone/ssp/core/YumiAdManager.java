/*
 * Wraps the Yumi ad SDK for banner, splash, interstitial and rewarded-video ads behind one lazily
 * created singleton. Each load method reads a slot ID from AdConfig and stops with a failure
 * report when that ID is empty; otherwise it builds the SDK object. SDK callbacks go to the
 * caller's listener as onSuccess, onFailed(10100), onClick(1) for close and onClick(2) for click,
 * and outcomes are reported to AdReporter and AdSdkManager. Video works in two phases.
 * requestVideo stores a CallBackListener in shared state and polls readiness on a main-thread
 * handler, and playVideo or showVideo shows the ad later. The shared videoListener forwards SDK
 * events to whichever callback was stored last.
 */
package com.bridetra.alone.ssp.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bridetra.alone.ssp.entity.ViewEntity;
import com.bridetra.alone.ssp.listener.CallBackListener;
import com.bridetra.alone.ssp.listener.ViewClickListener;
import com.bridetra.alone.ssp.obf.AdSdkManager;
import com.bridetra.alone.ssp.obf.WanzhuanAdManager;
import com.yumi.android.sdk.ads.publish.YumiBanner;
import com.yumi.android.sdk.ads.publish.YumiInterstitial;
import com.yumi.android.sdk.ads.publish.YumiMedia;
import com.yumi.android.sdk.ads.publish.enumbean.AdSize;
import com.yumi.android.sdk.ads.publish.enumbean.LayerErrorCode;
import com.yumi.android.sdk.ads.publish.listener.IYumiBannerListener;
import com.yumi.android.sdk.ads.publish.listener.IYumiInterstititalListener;
import com.yumi.android.sdk.ads.publish.listener.IYumiMediaListener;
import com.yumi.android.sdk.ads.self.ads.s.SplashAD;
import com.yumi.android.sdk.ads.self.ads.s.SplashADListener;

/**
 * 玉米广告调用类
 */
public class YumiAdManager {

    private static final String LOG_TAG = "YM";
    public static final String PLATFORM_NAME = "yumi";

    /**
     * Created on the first getInstance call. The method is synchronized, so concurrent first calls
     * still share one instance.
     */
    private static YumiAdManager instance = null;

    //banner
    private YumiBanner banner;
    //插屏
    private YumiInterstitial interstitial;
    /**
     * Built lazily by loadVideo and set back to null only by destroyVideo, so requestVideo and
     * playVideo reuse it until then.
     */
    private YumiMedia video;

    private final int mediaType = 1;
    //视频监听回调
    private CallBackListener callback;
    //开屏
    private SplashAD splash;
    private YumiAdManager() {

    }

    public static synchronized YumiAdManager getInstance() {
        if (instance == null) {
            instance = new YumiAdManager();
        }
        return instance;
    }

    /**
     * 隐藏banner
     */
    public void hideBanner() {
        if (banner != null) {
            banner.dismissBanner();
        }
    }


    /**
     * banner广告
     */
    public void loadBanner(final Activity activity, FrameLayout layout, final ViewClickListener listener, final ViewEntity entity) {
        // An empty or null slot ID ends the call after one onFailed(10100) and one failed report.
        // No SDK object is made, and the banner field keeps its previous value.
        String bannerID = AdConfig.getYumiAppId0(activity);
        if (TextUtils.isEmpty(bannerID)) {
            AdLog.log(WanzhuanAdManager.class.getSimpleName(), "请在后台配置玉米横幅广告位");
            listener.onFailed(10100);
            AdReporter.reportType0(PLATFORM_NAME, false);
            return;
        }
        //参数1  活动页面  参数2 bannerid
        banner = new YumiBanner(activity, bannerID, false);
        //布局
        banner.setBannerContainer(layout, AdSize.BANNER_SIZE_AUTO, true);
        banner.setChannelID("acme");
        banner.setVersionName("3.1.0");
        //相应的监听
        banner.setBannerEventListener(new IYumiBannerListener() {

            @Override
            public void onBannerPrepared() {
                AdLog.log(LOG_TAG, "banner准备完成");
            }

            @Override
            public void onBannerPreparedFailed(LayerErrorCode errorCode) {
                AdLog.log(LOG_TAG, "失败" + errorCode);
                AdReporter.reportType0(PLATFORM_NAME, false);
                listener.onFailed(10100);
                // Position 2 selects one family of event codes and any other position selects the
                // other. The same split applies in every banner callback, so entity must be
                // non-null.
                if (entity.getPostion() == 2){
                    AdSdkManager.getInstance().reportEvent(activity,1020303, PLATFORM_NAME);
                }else {
                    AdSdkManager.getInstance().reportEvent(activity,1040303, PLATFORM_NAME);
                }

            }

            @Override
            public void onBannerExposure() {
                AdLog.log(LOG_TAG, "BannerSuccess");
                AdReporter.reportType0(PLATFORM_NAME, true);
                listener.onSuccess("");
                if (entity.getPostion() == 2){
                    AdSdkManager.getInstance().reportEvent(activity,1020302, PLATFORM_NAME);
                }else {
                    AdSdkManager.getInstance().reportEvent(activity,1040302, PLATFORM_NAME);
                }
            }

            @Override
            public void onBannerClosed() {
                AdLog.log(LOG_TAG, "Banner关闭");
                // Close maps to onClick(1) and click to onClick(2). The splash, interstitial and
                // video listeners use the same mapping.
                listener.onClick(1);
                if (entity.getPostion() == 2){
                    AdSdkManager.getInstance().reportEvent(activity,1020502, PLATFORM_NAME);
                }else {
                    AdSdkManager.getInstance().reportEvent(activity,1040502, PLATFORM_NAME);
                }
            }

            @Override
            public void onBannerClicked() {
                AdLog.log(LOG_TAG, "Banner点击");
                listener.onClick(2);
                if (entity.getPostion() == 2){
                    AdSdkManager.getInstance().reportEvent(activity,1020400, PLATFORM_NAME);
                }else {
                    AdSdkManager.getInstance().reportEvent(activity,1040400, PLATFORM_NAME);
                }
            }
        });
        banner.requestYumiBanner();
        banner.resumeBanner();
    }


    /**
     * 玉米开屏
     */
    public void loadSplash(final Activity activity, ViewGroup container, final ViewClickListener listener) {
        // Mirrors loadBanner's guard but reports through reportType2. Constructing SplashAD is the
        // only call made on the splash here; no separate request follows.
        String slotID = AdConfig.getYumiAppId2(activity);
        if (TextUtils.isEmpty(slotID)) {
            AdLog.log(WanzhuanAdManager.class.getSimpleName(), "请在后台配置玉米开屏广告位");
            listener.onFailed(10100);
            AdReporter.reportType2(PLATFORM_NAME, false);
            return;
        }
        //创建开屏实体
        splash = new SplashAD(activity, slotID,
                container,
                AdResources.getLogoResId(activity), AdResources.getBackgroundResId(activity),
                new SplashADListener() {

                    @Override
                    public void onSplashShow() {
                        AdLog.log(LOG_TAG, "开屏展示成功");
                        AdReporter.reportType2(PLATFORM_NAME, true);
                        listener.onSuccess("");
                        Log.i("tag", "开屏展示");
                        AdSdkManager.getInstance().reportEvent(activity, 1062302, PLATFORM_NAME);
                    }

                    @Override
                    public void onSplashFailed(String errorMsg) {
                        AdLog.log(LOG_TAG, "玉米广告展示失败" + errorMsg);
                        AdReporter.reportType2(PLATFORM_NAME, false);
                        listener.onFailed(10100);
                        AdSdkManager.getInstance().reportEvent(activity, 1062303, PLATFORM_NAME);
                    }

                    @Override
                    public void onSplashClose() {
                        AdLog.log(LOG_TAG, "开屏关闭");
                        listener.onClick(1);
                        AdSdkManager.getInstance().reportEvent(activity, 1062503, PLATFORM_NAME);
                    }

                    @Override
                    public void onSplashClick() {
                        AdLog.log(LOG_TAG, "开屏点击");
                        listener.onClick(2);
                        AdSdkManager.getInstance().reportEvent(activity, 1062400, PLATFORM_NAME);
                    }
                });
    }


    /**
     * 请求玉米视频广告
     */

    public void loadVideo(Activity activity) {
        // With an empty ID this returns silently and leaves video null. requestVideo and playVideo
        // detect that by checking video again after calling here.
        String mediaID = AdConfig.getYumiAppId4(activity);
        if (TextUtils.isEmpty(mediaID)) {
            AdLog.log(WanzhuanAdManager.class.getSimpleName(), "请在后台配置玉米视频广告位");
            return;
        }
        video = new YumiMedia(activity, mediaID);
        // The shared videoListener forwards events to callback, so a listener only hears video
        // events once requestVideo has stored it.
        video.setMediaEventListner(videoListener);
        video.requestYumiMedia();
    }

    /**
     * 请求视频广告
     */
    public void requestVideo(Activity activity, CallBackListener listener) {
        // The first check builds the media if needed. The second catches the case where loadVideo
        // found no slot ID.
        if (video == null) {
            loadVideo(activity);
        }
        if (video == null) {
            listener.onFailMsg("视频初始化失败");
            return;
        }
        // The callback is replaced only once a video object exists, so an initialisation failure
        // reports to the new listener but keeps the old callback.
        callback = listener;
        if (video.isMediaPrepared()) {
            ErrorLogger.log(LOG_TAG, "视频以备好");
            listener.onReady();
        } else {
            // Removing pending what=1 messages cancels an earlier polling chain, so only one chain
            // runs. The first check comes after 500 ms with attempt count arg1 = 0.
            mainHandler.removeMessages(1);
            Message message = mainHandler.obtainMessage();
            message.what = 1;
            message.arg1 = 0;
            mainHandler.sendMessageDelayed(message, 500);
        }
    }

    /**
     * 播放玉米视频广告
     */
    public void playVideo(Activity activity) {
        // Failures here are reported through the stored callback, so without an earlier
        // requestVideo they produce no notice.
        if (video == null) {
            loadVideo(activity);
        }
        if (video == null) {
            if (callback != null) {
                callback.onFailMsg("视频初始化失败");
            }
        } else if (video.isMediaPrepared()) {
            video.showMedia();
        } else {
            if (callback != null) {
                callback.onFailMsg("视频播放失败");
            }
        }
    }

    /**
     * 玉米视频广告是否准备完毕
     */
    public boolean isVideoReady() {
        return video != null && video.isMediaPrepared();
    }

    /**
     * 显示视频
     */
    public void showVideo(Activity activity, ViewClickListener listener) {
        // Unlike playVideo this never loads. Code 10011 means not prepared and 10012 means not
        // initialised. Show events still go to the stored callback, not to this listener.
        if (video != null) {
            if (video.isMediaPrepared()) {
				AdLog.log(LOG_TAG, "视频准备完成");
                video.showMedia();
            } else {
				AdLog.log("", "视频未准备完成");
                listener.onFailed(10011);
            }
        } else {
			AdLog.log("", "玉米视频未初始化");
            listener.onFailed(10012);
        }
    }

    /**
     * 加载玉米插屏广告
     */
    public void loadInterstitial(Activity activity) {
        String interstitialID = AdConfig.getYumiAppId1(activity);
        if (TextUtils.isEmpty(interstitialID)) {
            AdLog.log(WanzhuanAdManager.class.getSimpleName(), "请在后台配置玉米插屏广告位");
            AdReporter.reportType1(PLATFORM_NAME, false);
            return;
        }
        // No event listener is attached at load time; showInterstitial sets one right before
        // showing, so each show routes events to that call's listener.
        interstitial = new YumiInterstitial(activity, interstitialID, true);
        interstitial.requestYumiInterstitial();

    }

    /**
     * 显示玉米插屏广告
     */
    public void showInterstitial(final Activity activity, final ViewClickListener listener) {
        // Without a prior loadInterstitial this reports failure with 10100 instead of loading on
        // demand.
        if (interstitial != null) {
            interstitial.setInterstitialEventListener(new IYumiInterstititalListener() {
                @Override
                public void onInterstitialPrepared() {
					AdLog.log(LOG_TAG, "插屏物料准备完毕");

                }

                @Override
                public void onInterstitialPreparedFailed(LayerErrorCode errorCode) {
                    AdReporter.reportType1(PLATFORM_NAME, false);
					AdLog.log(LOG_TAG, "插屏物料准备失败：" + errorCode.getMsg());
                    listener.onFailed(10100);
                    AdSdkManager.getInstance().reportEvent(activity,1051303, PLATFORM_NAME);
                }

                @Override
                public void onInterstitialExposure() {
					AdLog.log(LOG_TAG, "插屏展示成功");
                    AdReporter.reportType1(PLATFORM_NAME, true);
                    listener.onSuccess("");
                    AdSdkManager.getInstance().reportEvent(activity,1051302, PLATFORM_NAME);
                }

                @Override
                public void onInterstitialClosed() {
					AdLog.log(LOG_TAG, "插屏关闭");
                    listener.onClick(1);
                    AdSdkManager.getInstance().reportEvent(activity,1051502, PLATFORM_NAME);
                }

                @Override
                public void onInterstitialClicked() {
					AdLog.log(LOG_TAG, "插屏点击");
                    listener.onClick(2);
                    AdSdkManager.getInstance().reportEvent(activity,1051400, PLATFORM_NAME);
                }
            });
            interstitial.showInterstitial(true);
        } else {
			AdLog.log(LOG_TAG, "插屏初始化失败");
            AdReporter.reportType1(PLATFORM_NAME, false);
            listener.onFailed(10100);
        }
    }

    /**
     * onMediaIncentived maps to onComplete and exposure to onSuccess. Each event is dropped while
     * no callback is stored.
     */
    private IYumiMediaListener videoListener = new IYumiMediaListener() {
        @Override
        public void onMediaIncentived() {
            if (callback != null)
                callback.onComplete();
        }

        @Override
        public void onMediaExposure() {
            if (callback != null)
                callback.onSuccess("");
        }

        @Override
        public void onMediaClosed() {
            if (callback != null)
                callback.onClick(1);
        }

        @Override
        public void onMediaClicked() {
            if (callback != null)
                callback.onClick(2);
        }
    };
    /**
     * Bound to the main looper, so polling and the onReady or onFailMsg callbacks run on the UI
     * thread whatever thread called requestVideo.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The chain stops without notice if destroyVideo cleared video or no callback is
            // stored.
            if (msg.what == 1&&callback!=null&&video!=null) {
                if (video.isMediaPrepared()) {
					//视频以准备好
                    callback.onReady();
                } else {
                    // Worked timing: checks run at 500, 1500, 2500 and 3500 ms with arg1 = 0, 1, 2
                    // and 3. If the media is still unprepared at arg1 = 3, onFailMsg fires.
                    if (msg.arg1 < 3) {
						//未到重试上限，一秒后再次检查
                        Message message = mainHandler.obtainMessage();
                        message.what = 1;
                        message.arg1 = msg.arg1 + 1;
                        mainHandler.sendMessageDelayed(message, 1000);
                    } else {
                        //重试次数用尽，主动提示
                    	callback.onFailMsg("YM:视频准备异常");
                    }
                }
            }
        }
    };
    public void destroyBanner(){
        if (banner!=null)
            banner.onDestroy();
    }

    public void destroyInterstitial(){
        if (interstitial!=null)
            interstitial.onDestory();
    }

    /**
     * Only the video field is reset to null, so the next requestVideo or playVideo builds a fresh
     * YumiMedia. The banner, interstitial and splash references survive their destroy calls.
     */
    public void destroyVideo(){
        if (video!=null) {
            video.onDestory();
            video = null;
        }
    }

    public void destroySplash(){
        if(splash != null)
            splash.destory();
    }
    /**
     * Only logs each splash event under the tag "tag" and forwards nothing.
     */
    class SplashLogListener implements SplashADListener {

		private SplashLogListener() {}

		@Override
		public void onSplashShow() {
			Log.i("tag","开屏展示");


		}

		@Override
		public void onSplashFailed(String msg) {
			Log.i("tag","开屏失败:"+msg);
		}

		@Override
		public void onSplashClose() {
			Log.i("tag","开屏关闭");
		}

		@Override
		public void onSplashClick() {
			Log.i("tag","开屏点击");
		}

	}

    
}
