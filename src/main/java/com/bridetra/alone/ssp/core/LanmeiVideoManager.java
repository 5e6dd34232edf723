/*
 * Drives the Lanmei VideoSdk. init registers the key and a ready listener. loadVideo either
 * reports that a video is ready or starts init again, and playVideo starts a rewarded or
 * interstitial video. Results go to the last listener passed to loadVideo. Static state is shared
 * across calls: readyState tracks the SDK's lifecycle, loadingFlag marks a caller waiting for
 * onReady, and playingFlag marks a play started through this class. Finish and play-failure
 * outcomes are also sent to AdReporter as type 4.
 */
package com.bridetra.alone.ssp.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bridetra.alone.ssp.entity.ViewEntity;
import com.bridetra.alone.ssp.listener.CallBackListener;
import com.bridetra.alone.ssp.obf.AdSdkManager;
import com.lm.listener.OnPlayListenner;
import com.lm.listener.OnReadyListenner;
import com.lm.videosdkshell.VideoSdk;

/**
 * <p>
 * Description:蓝莓视频管理
 */
public class LanmeiVideoManager {
    private static final String TAG = "蓝莓";

    private static final int STATE_IDLE = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_NOT_READY = 2;
    private static final int STATE_FAILED = 3;

    public static boolean debugEnabled = true;

    private static final LanmeiVideoManager INSTANCE = new LanmeiVideoManager();

    /**
     * Moves from IDLE to READY when init finds a key, to NOT_READY on the SDK's ready callback or
     * when isCanPlay is true, and to FAILED on onNotReady. Only IDLE and FAILED make loadVideo
     * call init again.
     */
    private static int readyState = STATE_IDLE;
    private static boolean loadingFlag = false;
    private static boolean playingFlag = false;
    private ViewEntity viewEntity;

    private LanmeiVideoManager() {
    }

    public static LanmeiVideoManager getInstance() {
        return INSTANCE;
    }

    /**
     * With an empty key it only logs, under AdSdkManager's name, and readyState stays unchanged. A
     * loadVideo call then re-runs init each time, and its listener gets no callback.
     */
    public void init(Context context) {
        AdLog.debug(TAG, "蓝莓初始化中");
        String key = AdConfig.getLanmeiAppKey(context);
        if (TextUtils.isEmpty(key)) {
            AdLog.info(AdSdkManager.class.getSimpleName(),
                    "请在后台配置蓝莓开发者Key");
        } else {
            readyState = STATE_READY;
            VideoSdk.init(context.getApplicationContext(), key, "bridetra");
            VideoSdk.inReady(readyListener);
            // Debug mode is on only when both AdConstants.DEBUG and debugEnabled are true.
            VideoSdk.setDebugModel(AdConstants.DEBUG && debugEnabled);
        }
    }

    private CallBackListener callBackListener;
    private OnPlayListenner playListener = new OnPlayListenner() {

        @Override
        public void onPlayFinish() {
            AdLog.info(TAG, "视频播放完成");
            // The listener is null if loadVideo was never called, hence the checks in each
            // callback.
            if (callBackListener != null) {
                callBackListener.onComplete();
            }
            AdReporter.reportType4("lanmei", true);
            loadingFlag = false;


        }

        @Override
        public void onPlayFail(String msg) {
            // A failure is reported only when playVideo started the play; failures otherwise just
            // clear loadingFlag.
            if (playingFlag) {
                AdLog.info(TAG, "视频播放失败/未完成" + msg);
                playingFlag = false;
                if (callBackListener != null) {
                    callBackListener.onFailMsg("Code:" + 30003 + " msg:" + msg);
                }
                AdReporter.reportType4("lanmei", false);
            }
            loadingFlag = false;

        }

        @Override
        public void onDownloadAction() {
            AdLog.info(TAG, "视频广告点击");
            if (callBackListener != null) {
                callBackListener.onClick(2);
            }

        }

        @Override
        public void onVideoDetailClose() {
            AdLog.info(TAG, "视频播放关闭");
            if (callBackListener != null) {
                callBackListener.onClick(1);
            }
            loadingFlag = false;
        }
    };

    private OnReadyListenner readyListener = new OnReadyListenner() {

        @Override
        public void onIsReady() {
            // onReady is forwarded only while a load is pending. It is not repeated for a caller
            // that loadVideo already told about readiness, since that path clears loadingFlag.
            if (callBackListener != null && loadingFlag) {
                callBackListener.onReady();
            }
            // After this, loadVideo relies on VideoSdk.isCanPlay rather than readyState to decide
            // that a video can be shown.
            readyState = STATE_NOT_READY;
            AdLog.info(TAG, "视频准备完成_"+VideoSdk.isCanPlay());
        }

        @Override
        public void onNotReady(String msg) {
            readyState = STATE_FAILED;
            if (callBackListener != null) {
                callBackListener.onFailMsg("视频准备异常");
            }
            loadingFlag = false;
            AdLog.info(TAG, "视频准备失败:" + msg);
        }
    };

    // Video Ad
    public void loadVideo(Context ctx, CallBackListener listener) {
        // Replaces the listener for all later callbacks, including those from a video that is
        // already playing.
        callBackListener = listener;
        // There are three cases. If the SDK can play now, onReady fires at once. If the state is
        // IDLE or FAILED, init runs again and the caller waits for readyListener. If it is READY
        // or NOT_READY, a download is in progress, so the caller just waits.
        if (VideoSdk.isCanPlay()) {
            // 只有isCanPlay为true的时候，才能调用播放视频功能
            readyState = STATE_NOT_READY;
            listener.onReady();
            loadingFlag = false;
        } else if (readyState == STATE_FAILED || readyState == STATE_IDLE) {
            if (ctx != null) {
                AdLog.info(TAG, "蓝莓重新初始化");
                loadingFlag =true;
                init(ctx.getApplicationContext());
            } else {
                listener.onFailMsg("\"context\" is null");
            }
        } else {
            loadingFlag = true;
            AdLog.info(TAG, "视频正在下载中");
        }
    }

    public void playInterstitial(Activity activity, ViewEntity viewEntity) {
        this.viewEntity = viewEntity;
        // Direction 1 plays in non-portrait mode; any other direction value plays in portrait.
        playVideo(activity, 1 != viewEntity.getDirection(), false);
    }

    public void playStimulate(Activity activity, ViewEntity viewEntity) {
        this.viewEntity = viewEntity;
        playVideo(activity, 1 != viewEntity.getDirection(), true);
    }

    public void playVideo(Activity activity, boolean isPortrait, boolean isStimulate) {
        playingFlag = true;
        AdLog.debug(TAG, "视频调用播放");
        // If the SDK cannot play yet, the failure goes straight to the listener from loadVideo and
        // no SDK callback follows.
        if (VideoSdk.isCanPlay()) {
            if (isStimulate) {
                VideoSdk.playStimulateVideo(isPortrait, playListener);
            } else {
                VideoSdk.playInterstitialVideo(isPortrait, playListener);
            }
        } else {
            callBackListener.onFailMsg("视频播放失败");
        }
    }
}
