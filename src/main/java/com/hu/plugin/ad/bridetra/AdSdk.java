/*
 * Bridges the host's ad calls to BrideTraAdSDK. init starts the SDK and records in isInit whether
 * its callback reported code 0. The show and hide methods build a ViewEntity with a seat id read
 * from TorsaTo custom params and pass it to the SDK. Banner and interstitial results flow through
 * one shared ViewClickListener to TorsaTo's banner listener, while video results go to its video
 * listener. One banner container is kept in static state and reused within an activity. init and
 * the show and hide methods catch exceptions and report them through ErrorUtils instead of
 * throwing to the caller.
 */
package com.hu.plugin.ad.bridetra;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bridetra.alone.ssp.BrideTraAdSDK;
import com.bridetra.alone.ssp.entity.ViewEntity;
import com.bridetra.alone.ssp.listener.CallBackListener;
import com.bridetra.alone.ssp.listener.InitListener;
import com.bridetra.alone.ssp.listener.ViewClickListener;
import com.torsato.TorsaTo;
import com.torsato.error.ErrorUtils;

public class AdSdk {

    /**
     * Only the SDK's init callback sets this true; hideBanner and showAdVideo return early while
     * it is false.
     */
    private static boolean isInit = false;
    /**
     * Shared banner container; it belongs to whichever activity last called showBanner with a new
     * context, and nothing in this class sets it back to null.
     */
    private static FrameLayout currentBanner;
    /**
     * Eagerly created instance returned by getInstance; all fields and methods are static, so it
     * holds no state of its own.
     */
    private static final AdSdk instance = new AdSdk();

    public static AdSdk getInstance() {
        return instance;
    }

    public static void init(final Activity activity)
    {
        try {
            Log.d(PluginManager.TAG, "=>init");
            // Reset before the SDK call so that a re-init keeps banner hiding and video calls
            // blocked until the new callback reports success; the callback may run after init has
            // returned.
            isInit = false;
            BrideTraAdSDK.getInstance().init(activity, new InitListener() {
                @Override
                public void onBack(int code, String msg) {
                    // Any non-zero code counts as failure, which keeps isInit false and logs msg.
                    if (code == 0) {//初始化成功
                        Log.d(PluginManager.TAG, "BrideTra AD init success");
                        isInit = true;
                    } else {
                        Log.e(PluginManager.TAG, "BrideTra AD init failed:" + msg);
                        isInit = false;
                    }
                }
            });

            Log.d(PluginManager.TAG, "<=init");
        }catch (Exception e){
            ErrorUtils.printExceptionInfo(e);
        }
    }

    /**
     * One listener shared by showBanner and showInterstialBanner, so both forward to TorsaTo's
     * banner listener; each callback checks for null because no listener may be registered.
     */
    private static  ViewClickListener mViewClickListener = new ViewClickListener() {
        @Override
        public void onClick(int type) {
            // Type 1 is forwarded as onClosed and 2 as onClicked; any other value is ignored.
            switch (type) {
                case 1:
                    Log.d(PluginManager.TAG, "=>Banner被关闭");
                    if (TorsaTo.getInstance().getAdBannerListener()!=null) {
                        TorsaTo.getInstance().getAdBannerListener().onClosed();
                    }
                    break;
                case 2:
                    Log.d(PluginManager.TAG, "=>Banner被点击");
                    if (TorsaTo.getInstance().getAdBannerListener()!=null) {
                        TorsaTo.getInstance().getAdBannerListener().onClicked();
                    }
                    break;
            }

        }
        @Override
        public void onSuccess(String bidId) {
            Log.d(PluginManager.TAG, "=>Banner展示成功:" + bidId);
            if (TorsaTo.getInstance().getAdBannerListener()!=null) {
                TorsaTo.getInstance().getAdBannerListener().onShowSuccess(bidId);
            }
        }
        @Override
        public void onFailed(int errorCode) {
            Log.d(PluginManager.TAG, "=>Banner展示失败:" + errorCode);
            if (TorsaTo.getInstance().getAdBannerListener()!=null) {
                // The int code is turned into text, for example 3 becomes "errorCode:3", because
                // the host callback takes a string.
                TorsaTo.getInstance().getAdBannerListener().onShowFailed("errorCode:" + errorCode);
            }
        }
    };

    public static void showBanner(final Activity activity){
        try {
            Log.d(PluginManager.TAG, "=>showBanner");

            // The container is created and added to the content view on the first call and for
            // each new activity. Later calls from the same activity reuse it.
            if (currentBanner == null || currentBanner.getContext() != activity){
                currentBanner = new FrameLayout(activity);
                LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ViewGroup mContainer = activity.findViewById(android.R.id.content);
                mContainer.addView(currentBanner, mLayoutParams);
            }

            ViewEntity viewEntity = new ViewEntity();
            viewEntity.setType(0);
            viewEntity.setDirection(2);
            // A missing or non-integer channel_ad_banner_id makes parseInt throw; the catch logs
            // it and no banner is requested, but a container made above stays attached.
            viewEntity.setSeatId(Integer.parseInt(TorsaTo.getInstance().getCustomParams("channel_ad_banner_id")));

            // The SDK fills currentBanner, and hideBanner later passes this same container to
            // hideBannerView.
            BrideTraAdSDK.getInstance().showBannerView(activity, viewEntity, currentBanner, mViewClickListener);

            Log.d(PluginManager.TAG, "<=showBanner");
        }catch (Exception e){
            ErrorUtils.printExceptionInfo(e);
        }
    }

    public static void showInterstialBanner(final Activity activity){
        try {
            Log.d(PluginManager.TAG, "=>show interstitial banner");

            ViewEntity viewEntity = new ViewEntity();
            viewEntity.setType(1);
            viewEntity.setDirection(2);
            // Same flow as showBanner but without a container: showBlockView gets only the
            // activity, and the seat id comes from channel_ad_interstitial_banner_id.
            viewEntity.setSeatId(Integer.parseInt(TorsaTo.getInstance().getCustomParams("channel_ad_interstitial_banner_id")));

            BrideTraAdSDK.getInstance().showBlockView(activity,viewEntity,mViewClickListener);

            Log.d(PluginManager.TAG, "<=show interstitial banner");
        }catch (Exception e){
            ErrorUtils.printExceptionInfo(e);
        }
    }


    public static void hideBanner(final Activity activity){
        try {
            Log.d(PluginManager.TAG, "=>hideBanner");
            if(!isInit){
                Log.e(PluginManager.TAG, "=>hideBanner...BrideTra AD is uninitialized");
                return;
            }

            // If showBanner never built a container, there is nothing to hide and only the exit
            // log runs.
            if (currentBanner != null){
                // The container is kept after hiding, so a later showBanner from the same activity
                // reuses it; a false result only leads to a log line.
                boolean result = BrideTraAdSDK.getInstance().hideBannerView(activity, currentBanner);
                if (result)
                {
                    Log.d(PluginManager.TAG,"横幅关闭成功");
                }
                else {
                    Log.d(PluginManager.TAG,"没有横幅");
                }
            }

            Log.d(PluginManager.TAG, "<=hideBanner");
        }catch (Exception e){
            ErrorUtils.printExceptionInfo(e);
        }
    }

    public static void showAdVideo(final Activity activity){
        try {
            Log.d(PluginManager.TAG, "=>showVideo");

            if(!isInit){
                Log.e(PluginManager.TAG, "=>showVideo...BrideTra AD is uninitialized");
                return;
            }

            // Final so the onReady callback can pass the same entity to showVideoImmediate.
            final ViewEntity viewEntity = new ViewEntity();
            viewEntity.setType(4);
            viewEntity.setDirection(2);
            viewEntity.setSeatId(Integer.parseInt(TorsaTo.getInstance().getCustomParams("channel_ad_video_id")));

            // Caching and showing are chained: the video is shown only from onReady, so this
            // method returns before anything plays, and each call starts a new cacheVideo request.
            BrideTraAdSDK.getInstance().cacheVideo(activity, viewEntity, new CallBackListener() {
                @Override
                public void onReady() {
                    Log.d(PluginManager.TAG, "=>视频缓存成功");
                    BrideTraAdSDK.getInstance().showVideoImmediate(activity,viewEntity);
                }

                @Override
                public void onComplete() {
                    Log.d(PluginManager.TAG, "=>视频播放完成");
                    if (TorsaTo.getInstance().getAdVideoListener()!=null) {
                        TorsaTo.getInstance().getAdVideoListener().onPlayComplete();
                    }
                }

                @Override
                public void onClick(int type) {
                    // Same mapping as the banner listener: 1 becomes onClosed, 2 becomes
                    // onClicked, and other values are dropped.
                    switch (type) {
                        case 1:
                            Log.d(PluginManager.TAG, "=>视频被关闭");
                            if (TorsaTo.getInstance().getAdVideoListener()!=null) {
                                TorsaTo.getInstance().getAdVideoListener().onClosed();
                            }
                            break;
                        case 2:
                            Log.d(PluginManager.TAG, "=>视频被点击");
                            if (TorsaTo.getInstance().getAdVideoListener()!=null) {
                                TorsaTo.getInstance().getAdVideoListener().onClicked();
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onFailMsg(String msg) {
                    Log.d(PluginManager.TAG, "=>视频播放出错:" + msg);
                    if (TorsaTo.getInstance().getAdVideoListener()!=null) {
                        TorsaTo.getInstance().getAdVideoListener().onPlayFailed(msg);
                    }
                }
            });

            Log.d(PluginManager.TAG, "<=showVideo");
        }catch (Exception e){
            ErrorUtils.printExceptionInfo(e);
        }
    }
}
