/*
 * Singleton bridge to the uniplay ad SDK for four ad kinds: rewarded video, banner, interstitial
 * and splash. For video, init reads the app id and starts the SDK with the shared videoAdListener.
 * requestVideo and playVideoAd register a CallBackListener and set waitingForReady, so the
 * listener passes the later ready or failure result on to the caller. Video state lives in the
 * static state field, while waitingForReady and callBackListener are instance fields that the
 * public methods and the listener both read and write. Banner, interstitial and splash each read
 * their own app id and fail at once when it is empty. Their results go to AdReporter and to
 * AdSdkManager.reportEvent as fixed event codes, and loadInterstitial must run before
 * showInterstitial.
 */
package com.bridetra.alone.ssp.obf;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bridetra.alone.ssp.core.AdConfig;
import com.bridetra.alone.ssp.core.AdLog;
import com.bridetra.alone.ssp.core.AdReporter;
import com.bridetra.alone.ssp.entity.ViewEntity;
import com.bridetra.alone.ssp.listener.CallBackListener;
import com.bridetra.alone.ssp.listener.ViewClickListener;
import com.uniplay.adsdk.AdBannerListener;
import com.uniplay.adsdk.AdView;
import com.uniplay.adsdk.InterstitialAd;
import com.uniplay.adsdk.InterstitialAdListener;
import com.uniplay.adsdk.SplashAdListener;
import com.uniplay.adsdk.SplashAdView;
import com.uniplay.adsdk.VideoAd;
import com.uniplay.adsdk.VideoAdListener;

public class WanzhuanAdManager {

	/**
	 * Source key passed to every AdReporter and reportEvent call made by this class.
	 */
	public static final String AD_KEY = "wanzhuan";

	private static final String LOG_TAG = "WZ";

	// ### 状态设计
	/** 空闲,尚未执行 init */
	private static final int STATE_IDLE = 0;
	/** 已经执行 init() ,但是尚未准备好 */
	private static final int STATE_INITIALIZED = 1;
	/** 已经执行 init() ,并且收到 onVideoReady 回调 */
	private static final int STATE_READY = 2;
	/** 已经执行 init() ,但是收到 onVideoAdFailed 回调 */
	private static final int STATE_FAILED = 3;

	/** ### 维护状态 */
	private static int state = STATE_IDLE;

	private static boolean initialized = false;

	private ViewClickListener clickListener;
	private Activity activity;

	private static WanzhuanAdManager instance = null;

	private InterstitialAd ia;
	private AdView banner;
	private SplashAdView splashView;

	private WanzhuanAdManager() {
	}

	/**
	 * Synchronized so that two threads calling it first at the same time still create only one
	 * instance.
	 */
	public static synchronized WanzhuanAdManager getInstance() {
		if (instance == null) {
			instance = new WanzhuanAdManager();
		}
		return instance;
	}

	/** ### 非阻塞初始化并加载一个视频广告 */
	public void init(Context context) {
		String appId = AdConfig.getWanzhuanAppId4(context);

		// 没有配置appid，就不继续请求了
		if(TextUtils.isEmpty(appId)){
			AdLog.info(WanzhuanAdManager.class.getSimpleName(),"请在后台配置玩转视频appid");
			return;
		}
		// State moves to INITIALIZED before the SDK init, so a later playVideoAd only reloads
		// instead of calling init again. An empty appId leaves state IDLE, so the next play
		// retries init.
		state = STATE_INITIALIZED;
		VideoAd.getInstance().init(context, appId, videoAdListener);
		VideoAd.getInstance().loadVideoAd();
	}

	/** ### 当前是否已缓存视频广告 */
	public boolean isVideoReady() {
		return VideoAd.getInstance().isVideoReady();
	}

	/** ### 注册视频回调接口 */
	public void requestVideo(Context context, CallBackListener callBackListener) {
		this.callBackListener = callBackListener;

		// 如果已经缓存了视频广告
		if (VideoAd.getInstance().isVideoReady()) {
			callBackListener.onReady();
			waitingForReady = false;
		} else {
			waitingForReady = true;
			VideoAd.getInstance().loadVideoAd();
		}
	}

	/** ### 播放视频广告 */
	public void playVideoAd(Context context) {
		if (VideoAd.getInstance().isVideoReady()) {
			state = STATE_READY;
			VideoAd.getInstance().playVideoAd();
		} else {
			// From IDLE without a context the listener gets onFailMsg. Otherwise a load is requested,
			// and the flag makes its onVideoAdReady or onVideoAdFailed reach the listener.
			waitingForReady = true;
			if (state == STATE_IDLE) {
				if (context != null) {
					init(context);
				} else {
					if (callBackListener != null) {
						callBackListener.onFailMsg("\"context\" is null");
					}
				}
			} else {
				VideoAd.getInstance().loadVideoAd();
			}
		}
	}

	@Deprecated
	public void showVideo(Activity activity, ViewClickListener listener) {
		this.activity = activity;
		if (VideoAd.getInstance().isVideoReady()) {
			this.clickListener = listener;
			VideoAd.getInstance().playVideoAd();
		} else {
			listener.onFailed(10011);
			VideoAd.getInstance().loadVideoAd();
		}
	}

	/**
	 * True while a caller waits on a load. Ready, failed and close callbacks each clear it, so one
	 * request produces at most one onReady or onFailMsg.
	 */
	private boolean waitingForReady = false;

	private final VideoAdListener videoAdListener = new VideoAdListener() {
		@Override
		public void onVideoAdReady() {
			AdLog.debug(LOG_TAG, "视频准备完成");
			// ### 如果已经注册回调，然后接着回调 onReady
			if (callBackListener != null && waitingForReady) {
				callBackListener.onReady();
			}
			waitingForReady = false;
			state = STATE_READY;
		}

		@Override
		public void onVideoAdStart() {
			AdLog.debug(LOG_TAG, "开始播放");
		}

		@Override
		public void onVideoAdProgress(int progress, int max) {
			AdLog.debug(LOG_TAG, "播放进度：progress" + progress + ":max" + max);
		}

		@Override
		public void onVideoAdFailed(String msg) {
			AdLog.debug(LOG_TAG, "视频：" + msg);
			// ### 如果播放失败，或等待中的加载失败
			if (state == STATE_READY || waitingForReady) {
				if (callBackListener != null) {
					callBackListener.onFailMsg(msg);
				}
			}
			waitingForReady = false;
			state = STATE_FAILED;
		}

		@Override
		public void onVideoAdComplete() {
			AdLog.debug(LOG_TAG, "视频播放完成");
			// ### 广告播放结束回调
			if (callBackListener != null) {
				callBackListener.onComplete();
			}
			if (clickListener != null) {
				clickListener.onSuccess("");
			}
			// Reloads after completion so the next play can find a cached ad; nothing plays
			// meanwhile, so a failure of that load is not a playback failure.
			state = STATE_INITIALIZED;
			VideoAd.getInstance().loadVideoAd();
		}

		@Override
		public void onVideoAdClose() {
			// Clearing the flag here drops any pending wait. Code 1 marks a close in every ad kind
			// in this class, and code 2 marks a click.
			waitingForReady = false;
			AdLog.debug(LOG_TAG, "视频关闭");
			if (callBackListener != null) {
				callBackListener.onClick(1);
			}
			if (clickListener != null) {
				clickListener.onClick(1);
			}
			// The video is over: showVideo's listener and activity are let go.
			clickListener = null;
			activity = null;
		}

	};

	private CallBackListener callBackListener;

	/**
	 * Detaches the banner from whatever parent holds it. The field is kept, so a second call finds
	 * no parent and does nothing.
	 */
	public void removeBanner() {
		if (banner != null) {
			ViewParent parent = banner.getParent();
			if (parent != null) {
				ViewGroup group = (ViewGroup) parent;
				group.removeView(banner);
			}
		}
	}

	/**
	 * Each call creates a new AdView and overwrites the banner field. removeBanner then reaches
	 * only the newest banner.
	 */
	public void showBanner(final Activity activity,
			final FrameLayout container, final ViewClickListener clickListener,
			final ViewEntity viewEntity) {
		String appId = AdConfig.getWanzhuanAppId0(activity);
		// 没有配置appid，就不继续请求了
		if(TextUtils.isEmpty(appId)){
			AdLog.info(WanzhuanAdManager.class.getSimpleName(),"请在后台配置玩转banner appid");
			clickListener
			.onFailed(10100);
			AdReporter.reportType0(AD_KEY, false);
			return;
		}
		banner = new AdView(activity, appId);

		AdBannerListener listener = new AdBannerListener() {

			@Override
			public void onAdShow(Object info) {
				AdLog.info(LOG_TAG, "banner展示成功");
				AdReporter.reportType0(AD_KEY, true);
				clickListener.onSuccess("");
				// A banner position of 2 selects one set of event codes and any other position
				// selects the second set, in all three callbacks.
				if (viewEntity.getPostion() == 2) {
					AdSdkManager.getInstance().reportEvent(activity,
							1020302, AD_KEY);
				} else {
					AdSdkManager.getInstance().reportEvent(activity,
							1040302,
							AD_KEY);
				}
			}

			@Override
			public void onAdError(String msg) {
				AdLog.info(LOG_TAG, "banner展示失败：" + msg);
				AdReporter.reportType0(AD_KEY, false);
				clickListener
						.onFailed(10100);
				if (viewEntity.getPostion() == 2) {
					AdSdkManager.getInstance().reportEvent(activity,
							1020303, AD_KEY);
				} else {
					AdSdkManager.getInstance().reportEvent(activity,
							1040303,
							AD_KEY);
				}
			}

			@Override
			public void onAdClick() {
				AdLog.info(LOG_TAG, "banner点击广告");
				clickListener.onClick(2);
				if (viewEntity.getPostion() == 2) {
					AdSdkManager.getInstance().reportEvent(activity,
							1020400, AD_KEY);
				} else {
					AdSdkManager.getInstance().reportEvent(activity,
							1040400,
							AD_KEY);
				}
			}
		};
		banner.setAdListener(listener);
		container.addView(banner);
	}

	/**
	 * Each call builds a new InterstitialAd with the preload listener, which reloads after a
	 * failure or a close. Without this call, ia stays null and showInterstitial reports 10020.
	 */
	public void loadInterstitial(Activity activity) {
		String appId = AdConfig.getWanzhuanAppId1(activity);
		// 没有配置appid，就不继续请求了
		if (TextUtils.isEmpty(appId)) {
			AdLog.info(WanzhuanAdManager.class.getSimpleName(),
					"请在后台配置玩转插屏 appid");
			AdReporter.reportType1(AD_KEY, false);
			return;
		}
		ia = new InterstitialAd(activity, appId);
		ia.setInterstitialAdListener(new LogInterstitialListener());
		ia.loadInterstitialAd();
	}

	public void showInterstitial(final Activity activity,
			final ViewClickListener clickListener) {
		if (ia != null) {
			if (ia.isInterstitialAdReady()) {
				// Replaces the preload listener on the same ad object. From now on a close no
				// longer reloads, and the reload happens on show instead.
				ia.setInterstitialAdListener(new InterstitialAdListener() {
					@Override
					public void onInterstitialAdReady() {
						AdLog.info(LOG_TAG, "插屏准备完成");
					}

					@Override
					public void onInterstitialAdShow() {
						AdLog.info(LOG_TAG, "插屏显示成功");
						clickListener.onSuccess("");
						AdSdkManager.getInstance().reportEvent(
								activity,
								1051302,
								AD_KEY);

						// Requests the next ad as soon as this one is shown, so a later
						// showInterstitial can find one ready.
						ia.loadInterstitialAd();
					}

					@Override
					public void onInterstitialAdFailed(String msg) {
						AdLog.info(LOG_TAG, "插屏显示失败");
						clickListener
								.onFailed(10100);
						AdSdkManager.getInstance().reportEvent(activity,
								1051303,
								AD_KEY);
					}

					@Override
					public void onInterstitialAdClose() {
						AdLog.info(LOG_TAG, "插屏关闭");
						clickListener.onClick(1);
						AdSdkManager.getInstance().reportEvent(activity,
								1051502,
								AD_KEY);
					}

					@Override
					public void onInterstitialAdClick() {
						AdLog.info(LOG_TAG, "插屏点击");
						clickListener.onClick(2);
						AdSdkManager.getInstance().reportEvent(activity,
								1051400,
								AD_KEY);
					}
				});
				ia.showInterstitialAd(activity);
			} else {
				AdLog.info(LOG_TAG, "插屏未准备完成");
				ia.loadInterstitialAd();
				clickListener
						.onFailed(10004);
			}
		} else {
			AdLog.info(LOG_TAG, "插屏初始化失败");
			AdReporter.reportType1(AD_KEY, false);
			clickListener
					.onFailed(10020);
		}
	}

	/**
	 * Creating the SplashAdView with the container is what starts the splash, so results arrive
	 * only through splashAdListener.
	 */
	public void showSplash(final Activity activity, ViewGroup container,
			final ViewClickListener clickListener) {
		String appId = AdConfig.getWanzhuanAppId2(activity);
		// 没有配置appid，就不继续请求了
		if (TextUtils.isEmpty(appId)) {
			AdLog.info(WanzhuanAdManager.class.getSimpleName(),
					"请在后台配置玩转闪屏 appid");
			clickListener
					.onFailed(10100);
			AdReporter.reportType2(AD_KEY, false);
			return;
		}

		SplashAdListener splashAdListener = new SplashAdListener() {
			@Override
			public void onSplashAdShow() {
				AdLog.info(LOG_TAG, "开屏展示成功");
				AdReporter.reportType2(AD_KEY, true);
				clickListener.onSuccess("");
				AdSdkManager.getInstance().reportEvent(activity,
						1062302, AD_KEY);
			}

			@Override
			public void onSplashAdFailed(String msg) {
				AdLog.info(LOG_TAG, "开屏展示失败" + msg);
				AdReporter.reportType2(AD_KEY, false);
				clickListener
						.onFailed(10100);
				AdSdkManager.getInstance().reportEvent(activity,
						1062303, AD_KEY);
			}

			@Override
			public void onSplashAdDismiss() {
				AdLog.info(LOG_TAG, "开屏展示关闭");
				clickListener.onClick(1);
				AdSdkManager.getInstance().reportEvent(activity,
						1062503, AD_KEY);
			}

			@Override
			public void onSplashAdClick() {
				AdLog.info(LOG_TAG, "开屏点击");
				clickListener.onClick(2);
				AdSdkManager.getInstance().reportEvent(activity,
						1062400, AD_KEY);
			}
		};
		splashView = new SplashAdView(activity, container, appId,
				splashAdListener);
	}

	/** 预加载插屏时使用的监听，失败或关闭后重新加载 */
	class LogInterstitialListener implements InterstitialAdListener {
		private LogInterstitialListener() {
		}

		@Override
		public void onInterstitialAdShow() {
			Log.e("InterstitialActivity", "onInterstitialAdShow");
		}

		@Override
		public void onInterstitialAdFailed(String msg) {
			Log.e("InterstitialActivity", "onInterstitialAdFailed " + msg);
			ia.loadInterstitialAd();
		}

		@Override
		public void onInterstitialAdClose() {
			Log.e("InterstitialActivity", "onInterstitialAdClose ");
			ia.loadInterstitialAd();
		}

		@Override
		public void onInterstitialAdClick() {
			Log.e("InterstitialActivity", "onInterstitialAdClick");
		}

		@Override
		public void onInterstitialAdReady() {
			Log.e("InterstitialActivity", "onInterstitialAdReady ");
		}
	}

}
