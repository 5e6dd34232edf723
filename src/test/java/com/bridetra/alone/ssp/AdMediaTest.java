/*
 * Robolectric tests that run each ad path from the game's call to what the game hears back. The
 * reward video is downloaded, cached and played in PlayActivity; splashes are shown in a given
 * layout; a tapped ad with an app starts DownloadServices. A local server serves the JSON answers
 * named in AdTestSupport and the files under FILES, and its request bodies are counted to prove
 * whether a download was repeated. Each test waits with waitFor for the asynchronous work, then
 * moves the main looper by hand to run timed closes and plays.
 */
package com.bridetra.alone.ssp;

import static com.bridetra.alone.ssp.AdTestSupport.ad;
import static com.bridetra.alone.ssp.AdTestSupport.unity;
import static com.bridetra.alone.ssp.AdTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bridetra.alone.ssp.activtiy.PlayActivity;
import com.bridetra.alone.ssp.core.DownloadNotifier;
import com.bridetra.alone.ssp.core.Md5Util;
import com.bridetra.alone.ssp.core.StoragePaths;
import com.bridetra.alone.ssp.data.VideoData;
import com.bridetra.alone.ssp.download.DownloadServices;
import com.bridetra.alone.ssp.entity.ViewEntity;
import com.bridetra.alone.ssp.listener.CallBackListener;
import com.bridetra.alone.ssp.listener.ViewClickListener;
import com.bridetra.alone.ssp.obf.AdSdkManager;
import com.bridetra.alone.ssp.obf.VideoCacheHelper;
import com.bridetra.alone.ssp.obf.WanzhuanAdManager;
import com.misaza.sm.HeroUMainActivity;
import com.misaza.sm.R;
import com.torsato.TorsaTo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import adstandin.Placeholder;

/** Reward video, splash and ad click → app download from their start, then their branches. */
@RunWith(RobolectricTestRunner.class)
public class AdMediaTest {
    /**
     * Base URL of the test server's files folder, which setUp fills with the video and app files.
     */
    private static final String FILES = "http://ssp.ad.example/files/";
    /** The common init answer plus the splash and video ids of yumi and wanzhuan. */
    private static final String INIT = AdTestSupport.INIT
            .replace("{\"show_type\":\"4\"", "{\"show_type\":\"2\",\"dsp_app_id\":\"y2\"},{\"show_type\":\"4\"")
            .replace("\"dsp_app_id\":\"w1\"}", "\"dsp_app_id\":\"w1\"},{\"show_type\":\"2\",\"dsp_app_id\":\"w2\"},"
                    + "{\"show_type\":\"4\",\"dsp_app_id\":\"w4\"}");

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AdTestSupport s;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        s = new AdTestSupport(tmp);
        s.write("init.json", INIT);
        s.write("files/v.mp4", "video bytes");
        s.write("files/game.apk", "apk bytes");
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    /**
     * String.replace changes every "dsp" key, so the field is inserted before each of them; the
     * answers used here contain one ad, so one field is added.
     */
    private static String with(String answer, String field) {
        return answer.replace("\"dsp\"", field + ",\"dsp\"");
    }

    /**
     * The third channel setting is set after launch, and each reward video test that uses this
     * helper runs with it.
     */
    private HeroUMainActivity launchOnChannel14() throws Exception {
        HeroUMainActivity game = s.launch();
        TorsaTo.getInstance().setSetting("third_channel_id", "14");
        return game;
    }

    /**
     * Polls until an activity has been started; getNextStartedActivity removes the intent it
     * returns, so each call yields the next start only once.
     */
    private static Intent nextActivity() throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * True when the text returned by AdTestSupport.unity() contains the call string.
     */
    private static boolean heard(String call) {
        return unity().contains(call);
    }

    @Test
    public void rewardVideoIsDownloadedPlayedAndCompletionReachesTheGame() throws Exception {
        s.write("ad-4.json", with(ad("bridetra", 1), "\"IncentiveVideoUrl\":\"" + FILES + "v.mp4\""));
        HeroUMainActivity game = launchOnChannel14();
        game.ShowInterstialBannerAdHero();
        Intent open = nextActivity();
        assertEquals(PlayActivity.class.getName(), open.getComponent().getClassName());
        // The first ad request carries seat 1004, the seat of the reward video.
        assertEquals(1004, new JSONObject(s.bodies("/sdk/ad").get(0)).getInt("seatId"));
        VideoData cached = VideoCacheHelper.getVideoData(game);
        // The VideoData kept by VideoCacheHelper points into the video folder, and its file holds
        // the served bytes.
        assertTrue(cached.getFilepath().startsWith(StoragePaths.getVideoDir(game)));
        assertEquals("video bytes", new String(Files.readAllBytes(new File(cached.getFilepath()).toPath())));

        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, open).setup().get();
        // PlayActivity lays out its root with the video at child 0, an image at child 1 and a
        // close view at child 2.
        ViewGroup root = (ViewGroup) ((ViewGroup) play.findViewById(android.R.id.content)).getChildAt(0);
        VideoView video = (VideoView) root.getChildAt(0);
        assertEquals(cached.getFilepath(), shadowOf(video).getVideoPath());
        waitFor(() -> ((ImageView) root.getChildAt(1)).getDrawable() != null);
        // Completing the video is what reports success to the game; clicking the video reports a
        // click and opens the landing URL.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertTrue(heard("onAdHeroShowSuccess()"));
        video.performClick();
        assertTrue(heard("onAdHeroClicked()"));
        assertEquals("http://ssp.ad.example/landing", nextActivity().getDataString());
        // The close view reports the close to the game and finishes the activity.
        root.getChildAt(2).performClick();
        assertTrue(heard("onAdHeroCloseed()"));
        assertTrue(play.isFinishing());
    }

    @Test
    public void cachedVideoPlaysAgainWithoutAnotherDownload() throws Exception {
        s.write("ad-4.json", with(ad("bridetra", 1), "\"IncentiveVideoUrl\":\"" + FILES + "v.mp4\""));
        HeroUMainActivity game = launchOnChannel14();
        game.ShowInterstialBannerAdHero();
        nextActivity();
        game.ShowInterstialBannerAdHero();
        assertEquals(PlayActivity.class.getName(), nextActivity().getComponent().getClassName());
        // The file is fetched only once for both shows, while the ad server is asked three times.
        assertEquals(1, s.bodies("/files/v.mp4").size());
        assertEquals(3, s.bodies("/sdk/ad").size());
        // Without its file the kept video is no cache: the next request downloads it again.
        new File(VideoCacheHelper.getVideoData(game).getFilepath()).delete();
        game.ShowInterstialBannerAdHero();
        nextActivity();
        // A second fetch proves that getFilePath treats a kept entry without its file as not
        // cached.
        assertEquals(2, s.bodies("/files/v.mp4").size());
    }

    @Test
    public void videoThatCannotBeDownloadedFailsAndKeepsNothing() throws Exception {
        s.write("ad-4.json", with(ad("bridetra", 1), "\"IncentiveVideoUrl\":\"" + FILES + "missing.mp4\""));
        HeroUMainActivity game = launchOnChannel14();
        game.ShowInterstialBannerAdHero();
        waitFor(() -> heard("onAdHeroShowFailed()"));
        // download stores nothing when its fetch fails, so no VideoData is kept and no player
        // opens.
        assertNull(VideoCacheHelper.getVideoData(game));
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void playingWithoutACachedVideoFailsWithItsDialog() throws Exception {
        HeroUMainActivity game = s.launch();
        String[] failure = new String[1];
        AdSdkManager.getInstance().playVideo(game, new CallBackListener() {
            public void onReady() { }
            public void onComplete() { }
            public void onFailMsg(String msg) {
                failure[0] = msg;
            }
        });
        // With nothing cached, playVideo fails through the listener with its fixed message and
        // also shows a dialog.
        assertEquals("视频准备异常", failure[0]);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void networkVideosPlayOnTheirStandIns() throws Exception {
        HeroUMainActivity game = launchOnChannel14();
        // Each network video appears as an AlertDialog; playing for Placeholder.PLAY_MS reports
        // success, and the negative button reports the close.
        for (String dsp : new String[] {"yumi", "wanzhuan", "lanmei"}) {
            // Clearing the log and keeping the previous dialog let each round wait for its own new
            // dialog.
            ShadowLog.clear();
            s.write("ad-4.json", ad(dsp, 1));
            Dialog before = ShadowAlertDialog.getLatestDialog();
            game.ShowInterstialBannerAdHero();
            waitFor(() -> ShadowAlertDialog.getLatestDialog() != before);
            AlertDialog video = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(video.isShowing());
            ShadowLooper.idleMainLooper(Placeholder.PLAY_MS, TimeUnit.MILLISECONDS);
            assertTrue(dsp, heard("onAdHeroShowSuccess()"));
            video.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(dsp, heard("onAdHeroCloseed()"));
        }
    }

    @Test
    public void yumiVideoLoadsAgainAfterTheVideoDestroyHook() throws Exception {
        s.write("ad-4.json", ad("yumi", 1));
        HeroUMainActivity game = launchOnChannel14();
        // The video destroy hook is called before the first show, and that show must still load
        // and succeed.
        BrideTraAdSDK.getInstance().onDestoryVideo();
        game.ShowInterstialBannerAdHero();
        waitFor(() -> AdTestSupport.logged("AdSdkManager", "视频广告展示类型yumi"));
        // One second for the load, then the play time, before success is expected.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper(Placeholder.PLAY_MS, TimeUnit.MILLISECONDS);
        assertTrue(heard("onAdHeroShowSuccess()"));
    }

    @Test
    public void wanzhuanVideoListenersHearTheirVideo() throws Exception {
        s.write("ad-4.json", ad("wanzhuan", 1));
        HeroUMainActivity game = launchOnChannel14();
        waitFor(() -> WanzhuanAdManager.getInstance().isVideoReady());
        WanzhuanAdManager.getInstance().showVideo(game, recorder());
        ShadowLooper.idleMainLooper(Placeholder.PLAY_MS, TimeUnit.MILLISECONDS);
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        shown.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The bid id is empty, so success records "shown " with a trailing space; closing with the
        // negative button records click type 1.
        assertEquals("[shown , click 1]", events.toString());

        // A video closed before its end is loaded again when the game plays the next one.
        game.ShowInterstialBannerAdHero();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != shown);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        ViewEntity entity = new ViewEntity();
        entity.setType(4);
        // A video closed early is loaded again, and later shows must not reach the listener given
        // to showVideo: the events stay unchanged.
        BrideTraAdSDK.getInstance().showVideoImmediate(game, entity);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
        assertEquals("[shown , click 1]", events.toString());
    }

    private ViewClickListener recorder() {
        // Each call resets the shared list, so event indexes count from the latest show.
        events.clear();
        return new ViewClickListener() {
            public void onClick(int type) {
                events.add("click " + type);
            }

            public void onSuccess(String bidId) {
                events.add("shown " + bidId);
            }

            public void onFailed(int errorCode) {
                events.add("failed " + errorCode);
            }
        };
    }

    /**
     * Type 2 with seat 1003 asks for a splash.
     */
    private static ViewEntity splashEntity() {
        ViewEntity entity = new ViewEntity();
        entity.setType(2);
        entity.setSeatId(1003);
        return entity;
    }

    @Test
    public void splashShowsThePreviousAnswersAdAndClosesAfterItsShowTime() throws Exception {
        HeroUMainActivity game = s.launch();
        s.write("ad-2.json", ad("bridetra", 1).replace("bid-bridetra", "bid-first"));
        FrameLayout layout = new FrameLayout(game);
        AdSdkManager.getInstance().showFullScreen(game, splashEntity(), layout, recorder());
        // The first splash has no earlier answer to show and fails with 10004, while its request
        // stores bid-first for the next splash.
        waitFor(() -> events.contains("failed 10004"));

        s.write("ad-2.json", ad("bridetra", 1).replace("bid-bridetra", "bid-second"));
        AdSdkManager.getInstance().showFullScreen(game, splashEntity(), layout, recorder());
        // The second splash shows the stored bid-first, not the bid-second it has just asked for.
        waitFor(() -> events.contains("shown bid-first"));
        ViewGroup content = AdTestSupport.shownPopup();
        content.getChildAt(0).performClick();
        // Tapping the splash records click type 2; after the show time it closes with click type 1
        // and leaves the window.
        assertEquals("click 2", events.get(1));
        // keepTimes [3] of the init answer: 3 s
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("click 1", events.get(2));
        assertFalse(content.isAttachedToWindow());
    }

    @Test
    public void networkSplashesShowInTheGivenLayout() throws Exception {
        HeroUMainActivity game = s.launch();
        for (String dsp : new String[] {"yumi", "wanzhuan", "hemedia"}) {
            s.write("ad-2.json", ad(dsp, 1));
            FrameLayout layout = new FrameLayout(game);
            AdSdkManager.getInstance().showFullScreen(game, splashEntity(), layout, recorder());
            waitFor(() -> layout.getChildCount() > 0);
            // Network splashes report success with an empty bid id and are added to the given
            // layout.
            assertEquals(dsp, "shown ", events.get(0));
            ((ViewGroup) layout.getChildAt(0)).getChildAt(0).performClick();
            ShadowLooper.idleMainLooper(Placeholder.PLAY_MS, TimeUnit.MILLISECONDS);
            assertEquals(dsp, "[shown , click 2, click 1]", events.toString());
            // After the play time the splash removes itself from the layout and reports the close
            // as click type 1.
            assertEquals(0, layout.getChildCount());
        }
    }

    @Test
    public void hemediaWithoutAKeyFails() throws Exception {
        // Replacing the key value with an empty string leaves the keyed network without its key,
        // so the banner request must fail.
        s.write("init.json", INIT.replace("\"hkey\"", "\"\""));
        s.write("ad-0.json", ad("hemedia", 1));
        HeroUMainActivity game = s.launch();
        game.ShowBannerAdHero();
        waitFor(() -> heard("onAdHeroShowFailed()"));
    }

    @Test
    public void tappingAnAdWithAnAppDownloadsItAndOpensTheInstaller() throws Exception {
        String url = FILES + "game.apk";
        s.write("ad-1.json", with(ad("bridetra", 1), "\"apk\":{\"downUrl\":\"" + url + "\",\"name\":\"Game\"}"));
        HeroUMainActivity game = s.launch();
        game.ShowInterstialBannerAdHero();
        waitFor(() -> heard("onAdHeroShowSuccess()"));
        AdTestSupport.shownPopup().getChildAt(0).performClick();
        // The tap starts the download service with the app's URL and opens no activity yet.
        Intent start = shadowOf(game).getNextStartedService();
        assertEquals(url, start.getStringExtra("url"));
        assertNull(shadowOf(game).getNextStartedActivity());

        // Running the service downloads the file, sets the notification icon and opens the
        // installer with the app MIME type.
        Robolectric.buildService(DownloadServices.class, start).create().startCommand(0, 1);
        assertEquals(R.drawable.app_icon, DownloadNotifier.smallIconResId);
        Intent install = nextActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The saved file is named by the md5 of its URL, with no extension, and holds the served
        // bytes.
        assertEquals(Md5Util.md5(url), apk.getName());
        assertArrayEquals("apk bytes".getBytes(), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void failedAppDownloadLeavesAFailureNotification() throws Exception {
        HeroUMainActivity game = s.launch();
        Intent start = new Intent(game, DownloadServices.class).putExtra("url", FILES + "missing.apk");
        Robolectric.buildService(DownloadServices.class, start).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing file leaves a notification whose ticker is the fixed failure text and whose
        // content text is the file name from the URL.
        waitFor(() -> !shadowOf(nm).getAllNotifications().isEmpty()
                && "下载失败".equals(String.valueOf(shadowOf(nm).getAllNotifications().get(0).tickerText)));
        assertEquals("missing.apk", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText());
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
