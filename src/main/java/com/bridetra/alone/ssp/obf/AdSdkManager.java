/*
 * Serves as the single entry point of an ad SDK: init checks a manifest meta-data value, then
 * fetches a config whose app and user statuses gate every later request. Each show method builds
 * AdRequestParams from screen metrics and a ViewEntity, sends it through requestAd, and routes the
 * parsed reply on its dsp string to a local popup factory or a network manager class. Locally
 * shown popups go into a static set that clearAdViews scans per activity. A Timer task shares the
 * banner fields and re-requests until closeBanner or clearAdViews stops it.
 */
package com.bridetra.alone.ssp.obf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.bridetra.alone.ssp.VideoClick;
import com.bridetra.alone.ssp.core.AdConfig;
import com.bridetra.alone.ssp.core.AdConstants;
import com.bridetra.alone.ssp.core.AdJsonParser;
import com.bridetra.alone.ssp.core.AdLog;
import com.bridetra.alone.ssp.core.AdManager;
import com.bridetra.alone.ssp.core.AdPopupWindow;
import com.bridetra.alone.ssp.core.AdReporter;
import com.bridetra.alone.ssp.core.BidResponse;
import com.bridetra.alone.ssp.core.ErrorLogger;
import com.bridetra.alone.ssp.core.HemediaAdManager;
import com.bridetra.alone.ssp.core.InitConfig;
import com.bridetra.alone.ssp.core.ManifestReader;
import com.bridetra.alone.ssp.core.StoragePaths;
import com.bridetra.alone.ssp.core.YumiAdManager;
import com.bridetra.alone.ssp.activtiy.PlayActivity;
import com.bridetra.alone.ssp.data.VideoData;
import com.bridetra.alone.ssp.data.ViewData;
import com.bridetra.alone.ssp.entity.ViewEntity;
import com.bridetra.alone.ssp.listener.CallBackListener;
import com.bridetra.alone.ssp.listener.InitListener;
import com.bridetra.alone.ssp.listener.ViewClickListener;
import com.bridetra.code.analytics.Report;
import com.bridetra.code.analytics.ReportAPI;
import com.bridetra.code.analytics.ReportConfig;
import com.bridetra.code.analytics.common.NET;
import com.bridetra.code.analytics.record.RecordConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Show methods register the singleton as each entity's VideoClick, so click, failure and success
 * callbacks from shown ads come back here. The overrides run the base behaviour first and then
 * forward to viewClickListener when it is set.
 */
public class AdSdkManager extends VideoClick {

    /**
     * Created lazily inside the synchronized getInstance, which also creates the executor that
     * reportEvent needs.
     */
    private static AdSdkManager instance = null;
    /**
     * 一键登录的token，由初始化接口下发
     */
    public static String oneKeyToken;
    /**
     * 为 true 时跳过自有渠道的 banner 展示
     */
    public static boolean bannerLocked = false;
    /**
     * 服务端下发的状态，两者均开启时才请求广告
     */
    private int appStatus = 1;
    /**
     * Both default to 1 until an init response with init data overwrites them; requestAd compares
     * them with the AdConstants open values, not with 1.
     */
    private int userStatus = 1;

    public static String defaultToken = "";
    public static String emptyTag = "";

    /**
     * Written by loadVideo only on the path that requests a new video; a cached video leaves the
     * previous value.
     */
    public int direction;
    private ViewClickListener viewClickListener;
    /**
     * Set alongside direction in loadVideo; showRewardVideo and the show methods read the seat id
     * from the entity instead.
     */
    public int seatId = 0;

    /**
     * Stored by showBanner for the current banner session; the timer task uses its own captured
     * activity, not this field.
     */
    private Activity activity;
    /**
     * Built once per banner session in showBanner and reused by every timer refresh through
     * reloadBanner. clearAdViews sets it to null, and that makes later refreshes do nothing.
     */
    private AdRequestParams bannerParams = null;
    /**
     * One handler per banner session, created in showBanner and passed to requestAd again by
     * reloadBanner. Refresh replies therefore go through the same dsp routing and session-ending
     * rules as the first request.
     */
    private Handler bannerHandler;

    /**
     * Together with bannerParams, a non-null value marks a banner session that reloadBanner may
     * refresh; it also decides which event family the refresh reports.
     */
    private ViewEntity adEntity = null;
    /**
     * Stored by showRewardVideo; the reply handler uses the listener it captured, not this field.
     */
    private CallBackListener callBackListener;
    /**
     * The listener passed to showBanner, handed to requestAd on each refresh.
     */
    private ViewClickListener bannerListener;

    /**
     * Static, so popups from every activity collect here. clearAdViews dismisses only those whose
     * content view belongs to the given activity, and removes them from the set.
     */
    private static HashSet<PopupWindow> popupWindows = new HashSet<>();
    //广告展示判断标记
    static boolean adShowing = false;
    // Banner 自动刷新任务
    public Timer timer;
    /**
     * Set to null every time it is cancelled, because a cancelled TimerTask cannot be scheduled
     * again; showBanner then creates a new one for the next session while the Timer itself is
     * kept.
     */
    public TimerTask timerTask;
    //发送结果
    Handler handler = new Handler();
    /**
     * Three threads, created only in getInstance. Each reportEvent queues one ReportTask, which
     * also receives the handler field. That handler is built with no explicit Looper, so it binds
     * to the looper of the thread that first calls getInstance.
     */
    public ExecutorService executor;

    /**
     * Synchronized so two first calls cannot create two instances or two pools. Field initializers
     * run inside new AdSdkManager(), so the Handler is created on the calling thread.
     */
    public static synchronized AdSdkManager getInstance() {
        if (instance == null) {
            instance = new AdSdkManager();
            instance.executor = Executors.newFixedThreadPool(3);
        }
        return instance;
    }

    /**
     * 初始化 报表模块
     *
     * @param context application context
     */
    public void initReport(Application context) {

        // Built before the ReportConfig and attached to it, so Report.init receives these limits
        // together with the channel, version and package name. The cache limit evaluates to
        // 33554432.
        RecordConfig rc = RecordConfig.getInstance();
        rc.setMaxReportCount(10);
        rc.setFlushInterval(60);
        rc.setNet(NET.NET_DEFAULT);
        rc.setMaxCache(32 * 1024 * 1024);

        // The same string is passed here as the config name and below as the app channel.
        ReportConfig config = ReportConfig.newInstance(context, "BrideTraAdSdk");

        config.setLogConfig(rc);
        config.setAppChannel("BrideTraAdSdk");
        config.setAppVersion("danjiad_3.1.0");
        config.setAppPackageName(context.getPackageName());

        Report.init(context, false, config);
    }

    /**
     * Checks the manifest, then requests the init config. listener.onBack(0) fires only when the
     * response has code 0 and non-null init data. Empty, unparsable or non-zero responses, and a
     * code 0 response without init data, give 11001.
     */
    public void init(final Activity activity, final InitListener listener) {
        // Runs first, so a missing or wrong BRIDETRA_AD_VERSION throws before any event is
        // reported or request sent. Event 1009011 marks the start of init, 1009012 a usable
        // response and 1009013 each failure branch.
        checkVersion(activity);
        getInstance().reportEvent(activity, 1009011, AdConstants.DEFAULT_AD_ID);
        // Bound to the main looper, so the whole reply handling, including listener.onBack and the
        // AdConfig writes, runs on the UI thread whatever thread the loader uses.
        AdNetworkLoader.requestInit(activity, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The equals test only catches an empty String; any other non-null object goes on
                // to toString and parsing.
                if (msg.obj != null && !"".equals(msg.obj)) {
                    BidResponse initResponse = AdJsonParser.parseResponse(msg.obj.toString());
                    if (initResponse != null) {
                        if (initResponse.getCode() == 0) {
                            InitConfig config = initResponse.getInitData();
                            if (config != null) {
                                // These two values gate requestAd for every later show or load
                                // call. A failed init keeps the previous values, which start at 1.
                                appStatus = config.getAppStatus();
                                userStatus = config.getUserStatus();

                                oneKeyToken = config.getOneKeyToken();

                                // Each network key is persisted through AdConfig with the activity
                                // as context before AdManager.onCreate and AdReporter.loadAppIds
                                // run.
                                AdConfig.setWanzhuanAppIdShow0(activity, config.getWanzhuanAppIdShow0());
                                AdConfig.setWanzhuanAppIdShow1(activity, config.getWanzhuanAppIdShow1());
                                AdConfig.setWanzhuanAppIdShow2(activity, config.getWanzhuanAppIdShow2());
                                AdConfig.setWanzhuanAppIdShow4(activity, config.getWanzhuanAppIdShow4());

                                AdConfig.setYumiAppKey(activity, config.getYumiAppKey());
                                AdConfig.setYumiAppIdShow0(activity, config.getYumiAppIdShow0());
                                AdConfig.setYumiAppIdShow1(activity, config.getYumiAppIdShow1());
                                AdConfig.setYumiAppIdShow3(activity, config.getYumiAppIdShow3());
                                AdConfig.setYumiAppIdShow2(activity, config.getYumiAppIdShow2());
                                AdConfig.setYumiAppIdShow4(activity, config.getYumiAppIdShow4());

                                AdConfig.setHemediaAppKey(activity, config.getHemediaAppKey());
                                AdConfig.setLanmeiAppKey(activity, config.getLanmeiAppKey());

                                // Runs after all keys above are stored.
                                AdManager.getInstance().onCreate(activity);

                                AdReporter.getInstance().loadAppIds(activity);
                                getInstance().reportEvent(activity, 1009012, AdConstants.DEFAULT_AD_ID);

                                //处理展示时间
                                ArrayList<Integer> times = new ArrayList<>();
                                try {
                                    if (config.getKeepTimes().length() > 0) {
                                        for (int i = 0; i < config.getKeepTimes().length(); i++) {
                                            // Inserting at index i while i counts up from 0 is the
                                            // same as appending, so the list keeps the array
                                            // order.
                                            times.add(i, (int) config.getKeepTimes().get(i) * 1000);
                                        }
                                    }
                                    // Inside the try, so a JSONException while reading an element
                                    // leaves the saved times unchanged.
                                    ShowTimeStore.save(activity, times);
                                } catch (JSONException e) {
                                    ErrorLogger.error(AdConstants.TAG, "keepTimeserror");
                                    e.printStackTrace();
                                }

                                // Success depends only on the code being 0 and init data being
                                // present, not on the keep times.
                                listener.onBack(0, "成功");
                            } else {
                                // Init data missing from a code 0 reply: reported and called back
                                // with the same 11001 as the three failure branches below.
                                getInstance().reportEvent(activity, 1009013, AdConstants.DEFAULT_AD_ID);
                                AdLog.error(AdSdkManager.this.getClass().getSimpleName(), "Init打点 下行参数为空");
                                listener.onBack(11001, "初始化返回信息异常");
                            }
                        } else {
                            getInstance().reportEvent(activity, 1009013, AdConstants.DEFAULT_AD_ID);
                            AdLog.error(AdSdkManager.this.getClass().getSimpleName(), "initSys.getCode():" + initResponse.getCode());
                            listener.onBack(11001, "初始化返回信息异常");
                        }
                    } else {
                        getInstance().reportEvent(activity, 1009013, AdConstants.DEFAULT_AD_ID);
                        AdLog.error(AdSdkManager.this.getClass().getSimpleName(), "Init打点 下行参数为空");
                        listener.onBack(11001, "初始化返回信息异常");
                    }

                } else {
                    getInstance().reportEvent(activity, 1009013, AdConstants.DEFAULT_AD_ID);
                    AdLog.error(AdSdkManager.this.getClass().getSimpleName(), "Init打点 下行参数为空");
                    listener.onBack(11001, "初始化返回信息异常");
                }

            }
        });

        // These run right after the init request is queued and do not wait for its reply, so the
        // directories and cache are set up even when init later fails.
        VideoCacheHelper.initDir(activity, StoragePaths.getVideoDir(activity));
        VideoCacheHelper.initDir(activity, StoragePaths.getPartnerVideoDir(activity));
        AdCache.init(activity, StoragePaths.getCacheDir(activity));

    }

    /**
     * Throws IllegalArgumentException for a null context. Throws IllegalStateException unless the
     * BRIDETRA_AD_VERSION meta-data equals "3.1.0" exactly; any other value, including null, fails.
     */
    private void checkVersion(Context context) {
        if (context == null)
            throw new IllegalArgumentException("context is null");
        // Any value except "3.1.0", including a missing entry that comes back null, fails the
        // check below.
        String version = ManifestReader.getMetaData(context, "BRIDETRA_AD_VERSION");

        if (!"3.1.0".equals(version)) {
            // 版本配置不匹配
            throw new IllegalStateException("Manifest 配置错误: \n\t\t\t<meta-data\n"
                    + "            android:name=\"BRIDETRA_AD_VERSION\"\n" + "            android:value=\"3.1.0\"/>");
        }

        AdLog.debug("DK", "当前版本：" + version);
    }

    /**
     * 激励视频预加载
     *
     * @param context  context
     * @param seatId   广告代码位ID
     * @param callback 回调
     */
    public void loadVideo(final Context context, int seatId, int direction, final CallBackListener callback) {
        // Fast path: a stored VideoData whose file path resolves to a non-empty path means a video
        // is already downloaded, and no request is made.
        VideoData vd = VideoCacheHelper.getVideoData(context);
        if (vd != null && !TextUtils.isEmpty(VideoCacheHelper.getFilePath(context, vd.getFilepath()))) {
            // A cached file without a bid id counts as unusable: the callback gets a failure and
            // event 1064120 is reported, but the cached entry is left in place.
            if (TextUtils.isEmpty(vd.getBidId())) {
                AdLog.warn("DK", "视频资源为空" + vd.getBidId());
                if (callback != null) {
                    callback.onFailMsg("SeatId is error");
                }
                AdReporter.reportType4("bridetra", false);
                getInstance().reportEvent(context, 1064120, AdConstants.DEFAULT_AD_ID);
            } else if (callback != null) {
                callback.onReady();
            }
        } else {
            // Only the request path records seat and direction on the singleton.
            this.seatId = seatId;
            this.direction = direction;

            final ViewEntity viewEntity = new ViewEntity();
            // Position 6 and type 4 are fixed here and copied into adParams below, together with
            // the full screen size and the fixed dsp name.
            viewEntity.setPostion(6);
            viewEntity.setType(4);
            viewEntity.setDirection(direction);
            viewEntity.setSeatId(seatId);

            AdRequestParams adParams = new AdRequestParams();
            adParams.width = context.getResources().getDisplayMetrics().widthPixels;
            adParams.height = context.getResources().getDisplayMetrics().heightPixels;
            adParams.position = viewEntity.getPostion();
            adParams.direction = viewEntity.getDirection();
            adParams.type = viewEntity.getType();
            adParams.seatId = viewEntity.getSeatId();
            adParams.dsp = "bridetra";

            getInstance().reportEvent(context, 1064103, AdConstants.DEFAULT_AD_ID);
            // On a usable reply the video is downloaded through VideoCacheHelper with this
            // callback. Btype 0, a non-zero code, unparsable or empty replies each call onFailMsg.
            // A code 0 reply without view data calls back nothing.
            requestAd(context, new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.obj != null && !"".equals(msg.obj)) {
                        AdLog.debug(AdSdkManager.this.getClass(), "video 下行参数:" + msg.obj.toString());
                        BidResponse bidResponse = AdJsonParser.parseResponseData(msg.obj.toString());
                        if (bidResponse != null) {

                            if (bidResponse.getCode() == 0) {
                                ViewData viewData = bidResponse.getViewData();
                                if (viewData != null) {

                                    // Btype 0 means no ad should be shown; returning here skips
                                    // both the 1064201 event and the download.
                                    if (viewData.getBtype() == 0) {//不展示广告
                                        if (callback != null) {
                                            callback.onFailMsg("没有广告");
                                        }
                                        ErrorLogger.info(AdConstants.TAG, "获取广告 Btype:" + viewData.getBtype());
                                        return;
                                    }

                                    getInstance().reportEvent(context, 1064201, viewData.getBidId());
                                    String fileUrl = viewData.getIncentiveVideoUrl();
                                    VideoCacheHelper.download(context,
                                            VideoCacheHelper.createVideoData(fileUrl, viewData, viewEntity), callback);
                                }

                            } else {
                                AdLog.error(AdSdkManager.this.getClass().getSimpleName(), "initSys.getCode():" + bidResponse.getCode());
                                if (callback != null) {
                                    callback.onFailMsg("code:" + bidResponse.getCode() + " 数据为空");
                                }

                            }
                        } else {
                            if (callback != null) {
                                callback.onFailMsg("没有广告");
                            }
                            AdLog.debug(AdSdkManager.this.getClass().getSimpleName(),
                                    "激励视频下行提示为：" + AdJsonParser.parseMessage(msg.obj.toString()));
                        }

                    } else {
                        if (callback != null) {
                            callback.onFailMsg("没有广告");
                        }
                        AdLog.warn(AdSdkManager.this.getClass().getSimpleName(), "激励视频下行参数为空");
                    }

                }

            }, adParams, callback);
        }

    }

    public boolean isAdShowing(Activity activity) {
        return adShowing;
    }

    /**
     * Returns true only when a banner session is active and activity is non-null. The task is
     * cancelled first, so no refresh runs while the network banners are hidden and the popups
     * cleared. The Timer is kept for the next showBanner.
     */
    public boolean closeBanner(Activity activity, FrameLayout layout) {
        boolean needCloseBanner = false;
        if (adShowing && activity != null) {
            if (getInstance().timerTask != null) {
                getInstance().timerTask.cancel();
                getInstance().timerTask = null;
            }
            HemediaAdManager.getInstance().hideBanner(activity);
            YumiAdManager.getInstance().hideBanner();
            WanzhuanAdManager.getInstance().removeBanner();
            needCloseBanner = true;
            clearAdViews(activity);
            if (layout != null) {
                layout.removeAllViews();
            }
            // Cleared last, after everything is torn down, so a new showBanner is accepted only
            // once this returns.
            adShowing = false;


        }
        return needCloseBanner;

    }

    /**
     * adShowing guards a single banner session: while it is true, further calls only log. No
     * request is made here; the first one comes from the timer task after BANNER_DELAY, and later
     * ones every BANNER_PERIOD.
     */
    public void showBanner(final Activity activity, final ViewEntity viewEntity, final FrameLayout layout, final ViewClickListener listener) {
        if (activity == null || viewEntity == null || layout == null)
            throw new IllegalArgumentException("params error");
        // Recorded before the guard, so the seat id is updated even when the call is ignored.
        AdReporter.getInstance().setSiteIdType0("" + viewEntity.getSeatId());
        if (!adShowing) {
            adShowing = true;
            bannerListener = listener;
            AdRequestParams adParams = new AdRequestParams();
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;

            int needHeight;
            // Banner height is one eighth of the shorter screen side, and width stays the full
            // screen width: 1080x1920 gives 1080x135, 1920x1080 gives 1920x135.
            if (screenWidth > screenHeight) {
                needHeight = screenHeight / 8;
            } else {
                needHeight = screenWidth / 8;
            }


            adParams.width = screenWidth;
            adParams.height = needHeight;
            adParams.position = viewEntity.getPostion();
            adParams.direction = viewEntity.getDirection();
            adParams.type = viewEntity.getType();
            adParams.seatId = viewEntity.getSeatId();
            // Copied only when non-zero, so zero keeps whatever default AdRequestParams holds.
            if (viewEntity.getAdDataType() != 0)
                adParams.adDataType = viewEntity.getAdDataType();
            if (viewEntity.getAdDataClick() != 0)
                adParams.adDataClick = viewEntity.getAdDataClick();
            viewEntity.setVideoClick(getInstance());//回调到本类
            // Stored for reloadBanner; clearAdViews drops params and entity, which stops refreshes
            // without ending adShowing.
            this.activity = activity;
            bannerParams = adParams;
            adEntity = viewEntity;

            // Position 2 selects the 10201xx event family; any other position selects 10401xx, and
            // the handler below follows the same split.
            if (viewEntity.getPostion() == 2)
                getInstance().reportEvent(activity, 1020101, AdConstants.DEFAULT_AD_ID);
            else
                getInstance().reportEvent(activity, 1040101, AdConstants.DEFAULT_AD_ID);

            // Runs on the main thread for the first and every refreshed reply. Replies with a
            // non-zero code, an unparsable body, lanmei or an unknown dsp call the listener but
            // keep the session open, so the timer retries. Btype 0, a null view data, a null popup
            // and an empty reply end the session.
            bannerHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.obj != null && !"".equals(msg.obj)) {
                        BidResponse bidResponse = AdJsonParser.parseResponseData(msg.obj.toString());
                        if (bidResponse != null) {
                            if (bidResponse.getCode() != 0) {
                                AdLog.error(AdSdkManager.this.getClass().getSimpleName(), "initSys.getCode():" + bidResponse.getCode());
                                AdReporter.reportType0("", false);
                                if (listener != null)
                                    listener.onFailed(bidResponse.getCode());
                            } else {
                                ViewData vd = bidResponse.getViewData();
                                if (vd != null) {
                                    if (AdConstants.DEBUG) {
                                        Toast.makeText(activity, vd.getDsp(), Toast.LENGTH_SHORT).show();
                                    }
                                    AdLog.debug(AdSdkManager.this.getClass().getSimpleName(), "banner广告展示类型" + vd.getDsp());
                                    Map<String, String> map = new HashMap<>();
                                    map.put("adtype", vd.getDsp());
                                    ReportAPI.addLogPromptly("adtype_" + vd.getDsp(), map);
                                    // The locally rendered dsp: Btype 0 ends the session and
                                    // cancels the task; with bannerLocked set, nothing is shown
                                    // but the session stays open.
                                    if ("bridetra".equals(vd.getDsp())) {
                                        if (vd.getBtype() == 0) {//不展示广告
                                            ErrorLogger.info("showBanner", "获取广告 Btype:" + vd.getBtype());
                                            adShowing = false;
                                            if (getInstance().timerTask != null) {
                                                getInstance().timerTask.cancel();
                                                getInstance().timerTask = null;
                                            }
                                            AdReporter.reportType0("bridetra", false);
                                        } else if (!bannerLocked) {
                                            if (viewEntity.getPostion() == 2)
                                                getInstance().reportEvent(activity, 1020110, vd.getBidId());
                                            else
                                                getInstance().reportEvent(activity, 1040110, vd.getBidId());

                                            // Other managers' banners are hidden and the layout
                                            // emptied before the new popup, so only one banner is
                                            // visible at a time.
                                            HemediaAdManager.getInstance().hideBanner(activity);
                                            WanzhuanAdManager.getInstance().removeBanner();
                                            YumiAdManager.getInstance().hideBanner();
                                            layout.removeAllViews();

                                            // The previous local banner is found in the registry
                                            // under "AppBanner" and dismissed only when it is
                                            // still showing.
                                            if (BannerFactory.currentBanner != null && PopupRegistry.popups != null) {
                                                AdPopupWindow oldWindow = PopupRegistry.popups.get("AppBanner");
                                                if (oldWindow != null && oldWindow.isShowing()) {
                                                    PopupHelper.dismiss(oldWindow);
                                                }
                                            }

                                            // A null popup ends the session the same way Btype 0
                                            // does.
                                            AdPopupWindow window = BannerFactory.create(activity, viewEntity, vd, listener, true);
                                            if (window == null) {
                                                adShowing = false;
                                                if (getInstance().timerTask != null) {
                                                    getInstance().timerTask.cancel();
                                                    getInstance().timerTask = null;
                                                }
                                                AdLog.warn(AdSdkManager.this.getClass().getSimpleName(), "请求广告pop：" + null);
                                            }
                                            // The set is what clearAdViews scans to dismiss this
                                            // popup when its activity pauses or is destroyed.
                                            if (!popupWindows.contains(window))
                                                popupWindows.add(window);
                                        }
                                    } else if ("yumi".equals(vd.getDsp())) {
                                        HemediaAdManager.getInstance().hideBanner(activity);
                                        WanzhuanAdManager.getInstance().removeBanner();
                                        layout.removeAllViews();

                                        if (BannerFactory.currentBanner != null && PopupRegistry.popups != null) {
                                            AdPopupWindow oldWindow = PopupRegistry.popups.get("AppBanner");
                                            if (oldWindow != null && oldWindow.isShowing()) {
                                                PopupHelper.dismiss(oldWindow);
                                            }
                                        }
                                        if (viewEntity.getPostion() == 2)
                                            getInstance().reportEvent(activity, 1020110, vd.getBidId());
                                        else
                                            getInstance().reportEvent(activity, 1040110, vd.getBidId());
                                        YumiAdManager.getInstance().loadBanner(activity, layout, listener, viewEntity);
                                    } else if ("wanzhuan".equals(vd.getDsp())) {
                                        HemediaAdManager.getInstance().hideBanner(activity);
                                        YumiAdManager.getInstance().hideBanner();
                                        layout.removeAllViews();

                                        if (BannerFactory.currentBanner != null && PopupRegistry.popups != null) {
                                            AdPopupWindow oldWindow = PopupRegistry.popups.get("AppBanner");
                                            if (oldWindow != null && oldWindow.isShowing()) {
                                                PopupHelper.dismiss(oldWindow);
                                            }
                                        }
                                        if (viewEntity.getPostion() == 2)
                                            getInstance().reportEvent(activity, 1020110, vd.getBidId());
                                        else
                                            getInstance().reportEvent(activity, 1040110, vd.getBidId());
                                        WanzhuanAdManager.getInstance().showBanner(activity, layout, listener, viewEntity);
                                    } else if ("lanmei".equals(vd.getDsp())) {
                                        if (listener != null)
                                            listener.onFailed(10004);
                                    } else if ("hemedia".equals(vd.getDsp())) {
                                        WanzhuanAdManager.getInstance().removeBanner();
                                        YumiAdManager.getInstance().hideBanner();
                                        layout.removeAllViews();
                                        if (BannerFactory.currentBanner != null && PopupRegistry.popups != null) {
                                            AdPopupWindow oldWindow = PopupRegistry.popups.get("AppBanner");
                                            if (oldWindow != null && oldWindow.isShowing()) {
                                                PopupHelper.dismiss(oldWindow);
                                            }
                                        }
                                        HemediaAdManager.getInstance().showBanner(activity, viewEntity, listener);
                                    } else {
                                        if (listener != null)
                                            listener.onFailed(10005);
                                    }
                                } else {
                                    // A code 0 reply without view data ends the session without
                                    // calling the listener.
                                    adShowing = false;
                                    if (getInstance().timerTask != null) {
                                        getInstance().timerTask.cancel();
                                        getInstance().timerTask = null;
                                    }
                                    AdLog.error(AdSdkManager.this.getClass().getSimpleName(), "请求广告vd：" + vd);
                                }
                            }
                        } else {
                            // Unparsable reply: failure 11000, reported with an empty dsp, session
                            // kept.
                            AdReporter.reportType0("", false);
                            if (listener != null)
                                listener.onFailed(11000);
                            AdLog.warn(AdSdkManager.this.getClass().getSimpleName(), "banner下行提示为：" + AdJsonParser.parseMessage(msg.obj.toString()));
                        }

                    } else {
                        // Empty reply: reports 1020120 or 1040120 and ends the session.
                        if (viewEntity.getPostion() == 2)
                            getInstance().reportEvent(activity, 1020120, AdConstants.DEFAULT_AD_ID);
                        else
                            getInstance().reportEvent(activity, 1040120, AdConstants.DEFAULT_AD_ID);
                        adShowing = false;
                        if (getInstance().timerTask != null) {
                            getInstance().timerTask.cancel();
                            getInstance().timerTask = null;
                        }
                        AdLog.warn(AdSdkManager.this.getClass().getSimpleName(), "请求广告 msg.obj:" + msg.obj);
                    }

                }

            };

            // Created only when none exists; each session end sets the field to null, so a new
            // session gets a fresh task.
            if (timerTask == null)
                timerTask = new TimerTask() {

                    @Override
                    public void run() {
                        // run executes on the Timer's thread, so reloadBanner is called off the
                        // main thread; the reply still reaches bannerHandler on the main looper.
                        if (activity != null)
                            reloadBanner(activity);
                    }
                };
            // One Timer serves all sessions and is created lazily on the first showBanner.
            if (timer != null) {
                timer.schedule(timerTask, AdConstants.BANNER_DELAY, AdConstants.BANNER_PERIOD);
            } else {
                timer = new Timer();
                timer.schedule(timerTask, AdConstants.BANNER_DELAY, AdConstants.BANNER_PERIOD);
            }

        } else {
            AdLog.debug(this.getClass().getSimpleName(), "请等待。。。。");
        }

    }

    /**
     * Does nothing before showBanner stores its entity and params, or after clearAdViews has
     * nulled them. Synchronized like clearAdViews, so the timer's refresh and a clear do not
     * interleave.
     */
    public synchronized void reloadBanner(Activity activity) {
        // Both fields are null before the first showBanner and after clearAdViews, so timer ticks
        // in those states send nothing.
        if (adEntity != null && bannerParams != null) {
            if (adEntity.getPostion() == 2)
                getInstance().reportEvent(activity, 1020102, AdConstants.DEFAULT_AD_ID);
            else
                getInstance().reportEvent(activity, 1040102, AdConstants.DEFAULT_AD_ID);
            requestAd(activity, bannerHandler, bannerParams, bannerListener);
        }
    }

    /**
     * Requests a popup ad once, with no session state, guard or timer. Unlike showBanner there is
     * no null check on the arguments.
     */
    public void showBlock(final Activity activity, final ViewEntity viewEntity, final ViewClickListener listener) {
        AdReporter.getInstance().setSiteIdType1("" + viewEntity.getSeatId());
        final AdRequestParams adParams = new AdRequestParams();
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;

        int needWidth;
        int needHeight;
        // Width is four fifths of the shorter side and height four sevenths of that, with integer
        // division: a 1080-wide portrait screen gives 864 and 864*4/7 = 493.
        if (screenWidth > screenHeight) {
            needWidth = screenHeight * 4 / 5;
            needHeight = needWidth * 4 / 7;
        } else {
            needWidth = screenWidth * 4 / 5;
            needHeight = needWidth * 4 / 7;
        }

        adParams.width = needWidth;
        adParams.height = needHeight;
        adParams.position = viewEntity.getPostion();
        adParams.direction = viewEntity.getDirection();
        adParams.type = viewEntity.getType();
        adParams.seatId = viewEntity.getSeatId();
        if (viewEntity.getAdDataType() != 0)
            adParams.adDataType = viewEntity.getAdDataType();
        if (viewEntity.getAdDataClick() != 0)
            adParams.adDataClick = viewEntity.getAdDataClick();
        viewEntity.setVideoClick(getInstance());//回调到本类

        getInstance().reportEvent(activity, 1051101, AdConstants.DEFAULT_AD_ID);
        // Each reply ends in one listener call; the lanmei, unknown-dsp, no-view-data and
        // unparsable branches check for a null listener, while the Btype 0 and non-zero code
        // branches do not.
        requestAd(activity, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {

                if (msg.obj != null && !"".equals(msg.obj)) {
                    AdLog.debug(AdSdkManager.this.getClass().getSimpleName(), "插屏 下行参数:" + msg.obj.toString());
                    BidResponse bidResponse = AdJsonParser.parseResponseData(msg.obj.toString());
                    ViewData viewData;
                    if (bidResponse != null) {

                        if (bidResponse.getCode() == 0) {
                            viewData = bidResponse.getViewData();
                            if (viewData != null) {
                                if (AdConstants.DEBUG) {
                                    Toast.makeText(activity, viewData.getDsp(), Toast.LENGTH_SHORT).show();
                                }
                                AdLog.debug(AdSdkManager.this.getClass().getSimpleName(), "插屏广告展示类型" + viewData.getDsp());
                                Map<String, String> map = new HashMap<>();
                                map.put("adtype", viewData.getDsp());
                                ReportAPI.addLogPromptly("adtype_" + viewData.getDsp(), map);
                                if ("bridetra".equals(viewData.getDsp())) {
                                    if (viewData.getBtype() == 0) {//不展示广告
                                        listener.onFailed(10004);
                                        ErrorLogger.info("showBlock", "获取广告 Btype:" + viewData.getBtype());
                                        AdReporter.reportType1("bridetra", false);
                                    } else {
                                        getInstance().reportEvent(activity, 1051110, viewData.getBidId());
                                        // Only the locally rendered branch adds a popup to the
                                        // set; network branches leave display to their managers.
                                        AdPopupWindow window = BlockFactory.create(activity, viewEntity, viewData, listener);
                                        if (!popupWindows.contains(window))
                                            popupWindows.add(window);
                                    }
                                } else if ("yumi".equals(viewData.getDsp())) {
                                    getInstance().reportEvent(activity, 1051110, viewData.getBidId());
                                    YumiAdManager.getInstance().showInterstitial(activity, listener);
                                } else if ("wanzhuan".equals(viewData.getDsp())) {
                                    getInstance().reportEvent(activity, 1051110, viewData.getBidId());
                                    WanzhuanAdManager.getInstance().showInterstitial(activity, listener);
                                } else if ("lanmei".equals(viewData.getDsp())) {
                                    if (listener != null)
                                        listener.onFailed(10004);
                                } else if ("hemedia".equals(viewData.getDsp())) {
                                    // Delegated without the 1051110 event the other shown branches
                                    // report.
                                    HemediaAdManager.getInstance().showInterstitial(activity, viewEntity, listener);
                                } else {
                                    if (listener != null)
                                        listener.onFailed(10005);
                                }

                            } else {
                                // Code 0 without view data fails with 10003.
                                AdReporter.reportType1("", false);
                                if (listener != null)
                                    listener.onFailed(10003);
                                ErrorLogger.info("showBanner", "获取广告 vd:" + viewData);
                            }
                        } else {
                            AdLog.debug(AdSdkManager.this.getClass().getSimpleName(), "initSys.getCode():" + bidResponse.getCode());
                            listener.onFailed(bidResponse.getCode());
                            AdReporter.reportType1("", false);

                        }

                    } else {
                        AdReporter.reportType1("", false);
                        if (listener != null)
                            listener.onFailed(11000);
                        AdLog.warn(AdSdkManager.this.getClass().getSimpleName(),
                                "插屏 下行提示为：" + AdJsonParser.parseMessage(msg.obj.toString()));
                    }

                } else {
                    AdReporter.reportType1("", false);
                    getInstance().reportEvent(activity, 1051120, AdConstants.DEFAULT_AD_ID);
                    AdLog.warn(AdSdkManager.this.getClass().getSimpleName(), "插屏 下行参数为空");
                    if (listener != null)
                        listener.onFailed(11000);
                }
                // Runs after every branch, so each reply, empty or not, is logged once.
                ErrorLogger.info("showBlock", "获取广告 msg.obj:" + msg.obj);

            }

        }, adParams, listener);

    }

    /**
     * Full-screen requests use the whole screen size, and the layout is passed only to the network
     * splash managers.
     */
    public void showFullScreen(final Activity activity, final ViewEntity viewEntity, final ViewGroup layout,
                               final ViewClickListener listener) {
        AdReporter.getInstance().setSiteIdType2("" + viewEntity.getSeatId());
        final AdRequestParams adParams = new AdRequestParams();

        adParams.width = activity.getResources().getDisplayMetrics().widthPixels;
        adParams.height = activity.getResources().getDisplayMetrics().heightPixels;
        adParams.position = viewEntity.getPostion();
        adParams.direction = viewEntity.getDirection();
        adParams.type = viewEntity.getType();
        adParams.seatId = viewEntity.getSeatId();
        if (viewEntity.getAdDataType() != 0)
            adParams.adDataType = viewEntity.getAdDataType();
        if (viewEntity.getAdDataClick() != 0)
            adParams.adDataClick = viewEntity.getAdDataClick();
        viewEntity.setVideoClick(getInstance());//回调到本类
        getInstance().reportEvent(activity, 1062101, AdConstants.DEFAULT_AD_ID);
        requestAd(activity, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.obj != null && !"".equals(msg.obj)) {
                    AdLog.debug(AdSdkManager.this.getClass().getSimpleName(), "闪屏 下行参数:" + msg.obj.toString());
                    BidResponse bidResponse = AdJsonParser.parseResponseData(msg.obj.toString());
                    ViewData viewData = null;
                    if (bidResponse != null) {
                        if (bidResponse.getCode() == 0) {
                            viewData = bidResponse.getViewData();
                            if (viewData != null) {
                                if (AdConstants.DEBUG) {
                                    Toast.makeText(activity, viewData.getDsp(), Toast.LENGTH_SHORT).show();
                                }
                                AdLog.debug(AdSdkManager.this.getClass().getSimpleName(), "闪屏广告展示类型" + viewData.getDsp());
                                Map<String, String> map = new HashMap<>();
                                map.put("adtype", viewData.getDsp());
                                ReportAPI.addLogPromptly("adtype_" + viewData.getDsp(), map);
                                if ("bridetra".equals(viewData.getDsp())) {

                                    // The bridetra branch shows the ad cached from an earlier
                                    // response, not the one just received. With an empty cache the
                                    // call fails with 10004, but the new response is still cached
                                    // below.
                                    ViewData result = AdCache.load(activity);
                                    if (result == null) {
                                        if (listener != null)
                                            listener.onFailed(10004);
                                    } else {
                                        AdLog.debug(AdSdkManager.this.getClass().getSimpleName(),
                                                "展示缓存数据" + viewData.getDsp());
                                        if (result.getBtype() == 0) {//不展示广告
                                            if (listener != null)
                                                listener.onFailed(10004);
                                            AdReporter.reportType2("bridetra", false);
                                        } else {
                                            getInstance().reportEvent(activity, 1062110, result.getBidId());
                                            AdPopupWindow window = FullScreenFactory.create(activity, viewEntity, result, listener);
                                            if (!popupWindows.contains(window))
                                                popupWindows.add(window);
                                        }
                                    }
                                    AdCache.save(activity, viewData, msg.obj.toString());
                                } else if ("yumi".equals(viewData.getDsp())) {
                                    getInstance().reportEvent(activity, 1062110, viewData.getBidId());
                                    // The network manager loads its splash into the given layout
                                    // and reports to the listener itself.
                                    YumiAdManager.getInstance().loadSplash(activity, layout, listener);
                                } else if ("wanzhuan".equals(viewData.getDsp())) {
                                    getInstance().reportEvent(activity, 1062110, viewData.getBidId());
                                    WanzhuanAdManager.getInstance().showSplash(activity, layout, listener);
                                } else if ("lanmei".equals(viewData.getDsp())) {
                                    if (listener != null)
                                        listener.onFailed(10004);
                                } else if ("hemedia".equals(viewData.getDsp())) {
                                    HemediaAdManager.getInstance().showSplash(activity, layout, listener);
                                } else {
                                    if (listener != null)
                                        listener.onFailed(10005);
                                }

                            } else {
                                // Fails with 10003 but, unlike the other failure branches, reports
                                // nothing to AdReporter.
                                if (listener != null)
                                    listener.onFailed(10003);
                                ErrorLogger.info("showBanner", "获取广告 vd:" + viewData);
                            }
                        } else {
                            AdLog.debug(AdSdkManager.this.getClass().getSimpleName(), "initSys.getCode():" + bidResponse.getCode());
                            if (listener != null)
                                listener.onFailed(bidResponse.getCode());
                            AdReporter.reportType2("", false);

                        }

                    } else {
                        AdReporter.reportType2("", false);
                        if (listener != null)
                            listener.onFailed(11000);
                        AdLog.warn(AdSdkManager.this.getClass().getSimpleName(),
                                "闪屏下行提示为：" + AdJsonParser.parseMessage(msg.obj.toString()));
                    }

                } else {
                    AdReporter.reportType2("", false);
                    getInstance().reportEvent(activity, 1062120, AdConstants.DEFAULT_AD_ID);
                    AdLog.warn(AdSdkManager.this.getClass().getSimpleName(), "闪屏下行参数为空");
                    if (listener != null)
                        listener.onFailed(11000);
                }
                ErrorLogger.info("showFullScreen", "获取广告 msg.obj:" + msg.obj);

            }

        }, adParams, listener);

    }

    /**
     * Delegates straight to AdManager.showAd, without requestAd, the status gate or any event
     * here.
     */
    public void showInterstitial(Activity activity, ViewEntity viewEntity) {
        AdManager.getInstance().showAd(activity, viewEntity);
    }

    /**
     * 请求并展示激励视频
     *
     * @param activity         activity
     * @param viewEntity       广告位信息
     * @param callBackListener 回调
     */
    public void showRewardVideo(final Activity activity, final ViewEntity viewEntity,
                                final CallBackListener callBackListener) {
        // The listener is stored on the singleton before the request; the reply handler calls the
        // listener it captured.
        AdReporter.getInstance().setSiteIdType4("" + viewEntity.getSeatId());
        this.callBackListener = callBackListener;

        AdRequestParams adParams = new AdRequestParams();
        adParams.width = activity.getResources().getDisplayMetrics().widthPixels;
        adParams.height = activity.getResources().getDisplayMetrics().heightPixels;
        adParams.position = viewEntity.getPostion();
        adParams.direction = viewEntity.getDirection();
        adParams.type = viewEntity.getType();
        adParams.seatId = viewEntity.getSeatId();
        if (viewEntity.getAdDataType() != 0)
            adParams.adDataType = viewEntity.getAdDataType();
        if (viewEntity.getAdDataClick() != 0)
            adParams.adDataClick = viewEntity.getAdDataClick();
        viewEntity.setVideoClick(getInstance());//回调到本类

        // Two events are reported back to back before the request, 1064101 and then 1064103, the
        // second also used by loadVideo.
        getInstance().reportEvent(activity, 1064101, AdConstants.DEFAULT_AD_ID);

        getInstance().reportEvent(activity, 1064103, AdConstants.DEFAULT_AD_ID);

        requestAd(activity, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {

                if (msg.obj != null && !"".equals(msg.obj)) {
                    AdLog.debug(AdSdkManager.this.getClass(), "video 下行参数:" + msg.obj.toString());
                    BidResponse bidResponse = AdJsonParser.parseResponseData(msg.obj.toString());
                    if (bidResponse != null) {
                        if (bidResponse.getCode() == 0) {
                            ViewData vd = bidResponse.getViewData();
                            if (vd != null) {
                                if (AdConstants.DEBUG) {
                                    Toast.makeText(activity, vd.getDsp(), Toast.LENGTH_SHORT).show();
                                }
                                AdLog.debug(AdSdkManager.this.getClass().getSimpleName(), "视频广告展示类型" + vd.getDsp());
                                Map<String, String> map = new HashMap<>();
                                map.put("adtype", vd.getDsp());
                                ReportAPI.addLogPromptly("adtype_" + vd.getDsp(), map);

                                // These four dsps are passed by name to AdManager.loadAd.
                                // hemedia gets "没有广告" and any other dsp "渠道限制".
                                if ("bridetra".equals(vd.getDsp()) || "yumi".equals(vd.getDsp())
                                        || "lanmei".equals(vd.getDsp()) || "wanzhuan".equals(vd.getDsp())) {
                                    AdManager.getInstance().loadAd(activity, vd.getDsp(), viewEntity.getSeatId(),
                                            viewEntity.getDirection(), callBackListener);
                                } else if ("hemedia".equals(vd.getDsp())) {
                                    if (callBackListener != null)
                                        callBackListener.onFailMsg("没有广告");
                                } else {
                                    if (callBackListener != null)
                                        callBackListener.onFailMsg("渠道限制");
                                }
                            } else {
                                // Code 0 without view data, an unparsable reply and an empty reply
                                // all end with " 数据为空".
                                AdReporter.reportType4("", false);
                                if (callBackListener != null)
                                    callBackListener.onFailMsg(" 数据为空");
                            }

                        } else {
                            AdLog.error(AdSdkManager.this.getClass().getSimpleName(), "initSys.getCode():" + bidResponse.getCode());
                            if (callBackListener != null) {
                                callBackListener.onFailMsg("code:" + bidResponse.getCode() + " 数据为空");
                            }

                        }

                    } else {
                        AdReporter.reportType4("", false);
                        if (callBackListener != null)
                            callBackListener.onFailMsg(" 数据为空");
                        AdLog.warn(AdSdkManager.this.getClass().getSimpleName(),
                                "激励视频下行提示为：" + AdJsonParser.parseMessage(msg.obj.toString()));
                    }

                } else {
                    AdReporter.reportType4("", false);
                    if (callBackListener != null)
                        callBackListener.onFailMsg(" 数据为空");
                    AdLog.warn(AdSdkManager.this.getClass().getSimpleName(), "激励视频下行参数为空");
                }

            }

        }, adParams, callBackListener);

    }

    /**
     * Uses the same cached-video test as loadVideo. callBackListener is dereferenced without a
     * null check on both failure paths, so it must be non-null.
     */
    public void playVideo(Activity activity, CallBackListener callBackListener) {
        VideoData vd = VideoCacheHelper.getVideoData(activity);
        if (vd != null && !TextUtils.isEmpty(VideoCacheHelper.getFilePath(activity, vd.getFilepath()))) {
            if (TextUtils.isEmpty(vd.getBidId())) {
                AdLog.warn("DK", "视频资源为空" + vd.getBidId());
                callBackListener.onFailMsg("没有广告");
                AdReporter.reportType4("bridetra", false);
                getInstance().reportEvent(activity, 1064120, AdConstants.DEFAULT_AD_ID);
            } else {
                AdLog.warn("DK", "视频开始播放");
                AdReporter.reportType4("bridetra", true);
                // Set before playback starts so the play screen has the listener when it runs.
                PlayActivity.videoClick = callBackListener;
                PopupHelper.playVideo(activity, vd);
            }
        } else {
            callBackListener.onFailMsg("视频准备异常");
            AdLog.warn("DK", "视频准备失败");
            AdReporter.reportType4("bridetra", false);
            getInstance().reportEvent(activity, 1064120, AdConstants.DEFAULT_AD_ID);
            // The network check only chooses the dialog text; both button callbacks are empty, so
            // the dialog just informs.
            if (NetworkUtils.isWifi(activity)) {
                PopupHelper.showDialog(activity, new PopupCallback() {
                    @Override
                    public void doPositiveClick(Activity activity, boolean saveSetting) {

                    }

                    @Override
                    public void doNegativeClick() {

                    }
                }, "系统检测您正在使用WiFi，加载广告中，请稍后点击观看。", true);
            } else {
                PopupHelper.showDialog(activity, new PopupCallback() {
                    @Override
                    public void doPositiveClick(Activity activity, boolean saveSetting) {

                    }

                    @Override
                    public void doNegativeClick() {

                    }
                }, "只有在WiFi环境下才能观看视频广告，否则流量会拼命跑哟~", true);
            }

        }

    }

    /**
     * buildReportJson runs on the calling thread before execute, so only the send runs on the
     * pool; the event time is taken at call time, not when the task runs.
     */
    public void reportEvent(Context context, int tagId, String adId) {
        executor.execute(new ReportTask(context, AdConstants.REPORT_URL, buildReportJson(context, tagId, adId), handler, 0));
    }

    //组装json
    public String buildReportJson(Context context, int tagId, String adId) {

        // Fields are added in order inside one try: if a later call throws, the fields already
        // added are still sent, and in the worst case the body is an empty object. A null
        // oneKeyToken is sent as an empty string.
        JSONObject rst = new JSONObject();
        try {
            // load runs on every call, so each event reads the current product key, app id and
            // properties.
            SdkInfo.getInstance(context).load(context);
            rst.put("productKey", SdkInfo.getInstance(context).getProductKey());
            rst.put("oneKeyToken", oneKeyToken == null ? "" : oneKeyToken);
            rst.put("tag_id", tagId);
            rst.put("ad_id", adId);
            rst.put("time", System.currentTimeMillis());
            rst.put("app_id", SdkInfo.getInstance(context).getAppId(context));
            rst.put("properties", SdkInfo.getInstance(context).getProperties());
        } catch (Exception e) {
            e.printStackTrace();

        }
        return rst.toString();
    }

    /**
     * A request is sent only when both statuses are open. Otherwise the handler gets no message
     * and the caller no callback, and a banner session keeps adShowing true until closeBanner.
     */
    private void requestAd(final Context context, Handler handler, final AdRequestParams adParams,
                           final ViewClickListener listener) {
        // 服务端下发的两个状态都开启时才请求广告
        if (appStatus == AdConstants.APP_STATUS_OPEN && userStatus == AdConstants.USER_STATUS_OPEN)
            AdNetworkLoader.requestAd(context, handler, adParams);

    }

    /**
     * The base class runs first, then the listener if one is set; onFailed and onSuccess below
     * follow the same order.
     */
    @Override
    public void onClick(int type) {
        super.onClick(type);
        if (viewClickListener != null) {
            viewClickListener.onClick(type);
        }
    }

    @Override
    public void onFailed(int errorFrom) {
        super.onFailed(errorFrom);
        if (viewClickListener != null)
            viewClickListener.onFailed(errorFrom);
    }

    @Override
    public void onSuccess(String bidId) {
        super.onSuccess(bidId);
        if (viewClickListener != null) {
            viewClickListener.onSuccess(bidId);
        }
    }

    /**
     * Pausing clears too, so after a pause the timer keeps ticking but reloadBanner sends nothing,
     * and adShowing stays as it was.
     */
    public void onActivityPause(Activity activity) {
        clearAdViews(activity);
    }

    public void onActivityDestroy(Activity activity) {
        clearAdViews(activity);
    }

    /**
     * Synchronized so concurrent clears do not interleave. Banner state is nulled whatever the
     * activity. Popups are matched by identity between the activity and the content view's
     * context, and registry entries for that activity are removed. Any exception is printed, and
     * the remaining steps are then skipped.
     */
    private synchronized void clearAdViews(Activity activity) {

        try {
            // Cleared for any activity, which ends refreshes even when the banner belongs to
            // another activity.
            if (bannerParams != null)
                bannerParams = null;
            if (adEntity != null)
                adEntity = null;

            // An explicit iterator allows removing the matched popup through it.remove() while
            // scanning the static set.
            for (Iterator<PopupWindow> it = popupWindows.iterator(); it.hasNext(); ) {
                PopupWindow popupWindow = it.next();
                if (popupWindow != null && popupWindow.getContentView() != null &&
                        activity == popupWindow.getContentView().getContext()) {
                    // Only showing popups are dismissed, but every matched popup leaves the set.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    it.remove();
                }
            }

            // The registry is static and may be null, so it is checked before the scan.
            if (PopupRegistry.popups != null) {
                for (String key : PopupRegistry.popups.keySet()) {
                    if (PopupRegistry.popups.get(key).getContentView() != null && activity == PopupRegistry.popups.get(key).getContentView().getContext()) {
                        PopupRegistry.popups.remove(key);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
