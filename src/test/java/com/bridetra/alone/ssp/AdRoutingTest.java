/*
 * Robolectric tests that drive the game activity's ad calls against StubServer and check three
 * things: how an answer is routed by its dsp field, what each refused answer or refused init
 * leaves behind, and which lifecycle hooks tear shown ads down. Each test gets a fresh
 * AdTestSupport whose init answer is written before any launch, and tearDown resets the SDK's
 * static state. Answers are written as ad-0.json before banner calls, ad-1.json before
 * interstitial calls and ad-2.json before the full-screen call. The SDK answers asynchronously, so
 * every check waits on game callbacks, log lines or recorded request bodies.
 */
package com.bridetra.alone.ssp;

import static com.bridetra.alone.ssp.AdTestSupport.ad;
import static com.bridetra.alone.ssp.AdTestSupport.heard;
import static com.bridetra.alone.ssp.AdTestSupport.logged;
import static com.bridetra.alone.ssp.AdTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.widget.FrameLayout;

import com.bridetra.alone.ssp.core.YumiAdManager;
import com.bridetra.alone.ssp.entity.ViewEntity;
import com.bridetra.alone.ssp.obf.AdSdkManager;
import com.hu.plugin.ad.bridetra.PluginManager;
import com.misaza.sm.HeroUMainActivity;
import com.misaza.sm.SplashActivity;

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
import org.robolectric.shadows.ShadowDialog;

/** The lifecycle hooks, and the dsp routing and refusals that banner and interstitial ads rest on. */
@RunWith(RobolectricTestRunner.class)
public class AdRoutingTest {
    /**
     * TemporaryFolder gives every test a new folder, which AdTestSupport makes the server's file
     * root, so answer files never leak between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AdTestSupport s;

    @Before
    public void setUp() throws Exception {
        s = new AdTestSupport(tmp);
        // Written before launch() because launch() waits for the init result to be logged, and
        // without this file init would have no answer.
        s.write("init.json", AdTestSupport.INIT);
    }

    @After
    public void tearDown() throws Exception {
        // Resets the SDK singletons and clears the proxy properties, so the next test does not
        // inherit this test's banner, dialogs or timers.
        s.stop();
    }

    @Test
    public void destroyHooksReleaseTheNetworksAds() throws Exception {
        // One answer for each of the three ads shown below: banner, interstitial and full screen.
        s.write("ad-0.json", ad("yumi", 1));
        s.write("ad-1.json", ad("yumi", 1));
        s.write("ad-2.json", ad("yumi", 1));
        HeroUMainActivity game = s.launch();
        game.ShowBannerAdHero();
        game.ShowInterstialBannerAdHero();
        // Banner and interstitial both report through the same success callback, so both being
        // shown means a count of 2.
        waitFor(() -> heard("onAdHeroShowSuccess()") == 2);
        // The interstitial is the latest dialog, since the banner is placed in a container rather
        // than a dialog.
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial.isShowing());
        assertEquals(1, AdTestSupport.bannerContainer().getChildCount());
        ViewEntity splashSeat = new ViewEntity();
        // Type 2 is the full-screen request type, the same one passed to showFullScreen in the
        // adData test below.
        splashSeat.setType(2);
        FrameLayout splash = new FrameLayout(game);
        AdSdkManager.getInstance().showFullScreen(game, splashSeat, splash, new VideoClick());
        // Both halves must hold: the network has put its view into the splash container, and it
        // reports its video ready.
        waitFor(() -> splash.getChildCount() == 1 && YumiAdManager.getInstance().isVideoReady());

        // A separate SplashActivity's destroy must empty a container that was filled while the
        // game activity was in front.
        Robolectric.buildActivity(SplashActivity.class).create().destroy();
        assertEquals(0, splash.getChildCount());
        // The game activity's own teardown must then clear the banner container, dismiss the
        // interstitial and drop video readiness.
        s.game.pause().stop().destroy();
        assertEquals(0, AdTestSupport.bannerContainer().getChildCount());
        assertFalse(interstitial.isShowing());
        assertFalse(YumiAdManager.getInstance().isVideoReady());
    }

    @Test
    public void bannerShowsInTheContentOfTheActivityThatAsks() throws Exception {
        s.write("ad-0.json", ad("yumi", 1));
        HeroUMainActivity first = s.launch();
        first.ShowBannerAdHero();
        waitFor(() -> heard("onAdHeroShowSuccess()") == 1);
        // The first banner is hidden before the second activity exists, so a success count of 2
        // can only come from the second activity's show.
        first.HiddenBannerAdHero();

        HeroUMainActivity second = Robolectric.buildActivity(HeroUMainActivity.class).setup().get();
        second.ShowBannerAdHero();
        waitFor(() -> heard("onAdHeroShowSuccess()") == 2);
        // The one shared banner container must have moved into the second activity's content view
        // and still hold exactly one banner.
        assertSame(second.findViewById(android.R.id.content), AdTestSupport.bannerContainer().getParent());
        assertEquals(1, AdTestSupport.bannerContainer().getChildCount());
    }

    @Test
    public void entitysAdDataClickReachesEveryRequest() throws Exception {
        HeroUMainActivity game = s.launch();
        // Types 0, 1, 2 and 4 each go through a different AdSdkManager entry point, with seat 1000
        // + type (type 4 gives seat 1004) and adDataClick 7 on every one; no answer files are
        // written.
        for (int type : new int[] {0, 1, 2, 4}) {
            ViewEntity entity = new ViewEntity();
            entity.setType(type);
            entity.setSeatId(1000 + type);
            entity.setAdDataClick(7);
            if (type == 0) {
                AdSdkManager.getInstance().showBanner(game, entity, new FrameLayout(game), new VideoClick());
            } else if (type == 1) {
                AdSdkManager.getInstance().showBlock(game, entity, new VideoClick());
            } else if (type == 2) {
                AdSdkManager.getInstance().showFullScreen(game, entity, new FrameLayout(game), new VideoClick());
            } else {
                AdSdkManager.getInstance().showRewardVideo(game, entity, null);
            }
        }
        // The reward video was asked for without a callback: its empty answer is still handled.
        waitFor(() -> logged("AdSdkManager", "激励视频下行参数为空"));
        // The raw body is the assertion message, so a failure shows which request lost the value
        // of 7.
        for (String body : s.bodies("/sdk/ad")) {
            assertEquals(body, 7, new JSONObject(body).getInt("adDataClick"));
        }
    }

    @Test
    public void eachNetworkShowsAndUnservedDspsFail() throws Exception {
        HeroUMainActivity game = s.launch();
        int shown = 0;
        // Each dsp gets both answers and both show calls, so the running success count is 2 after
        // the first dsp and 4 after the second.
        for (String dsp : new String[] {"wanzhuan", "hemedia"}) {
            s.write("ad-0.json", ad(dsp, 1));
            s.write("ad-1.json", ad(dsp, 1));
            game.ShowBannerAdHero();
            game.ShowInterstialBannerAdHero();
            shown += 2;
            // Copied into a final local because the lambda cannot read the changing shown
            // variable.
            final int expected = shown;
            waitFor(() -> heard("onAdHeroShowSuccess()") == expected);
            // Hidden before the next round so that dsp's banner show starts from an empty
            // container.
            game.HiddenBannerAdHero();
        }
        String[] unserved = {"lanmei", "other"};
        // Only ad-1.json is rewritten, since only the interstitial is asked for; the failure count
        // must reach i + 1 after each dsp (1, then 2).
        for (int i = 0; i < unserved.length; i++) {
            s.write("ad-1.json", ad(unserved[i], 1));
            game.ShowInterstialBannerAdHero();
            final int failed = i + 1;
            waitFor(() -> heard("onAdHeroShowFailed()") == failed);
        }
        // Between them, the two unrouted dsps log the failure codes 10004 and 10005.
        assertTrue(logged(PluginManager.TAG, "展示失败:10004"));
        assertTrue(logged(PluginManager.TAG, "展示失败:10005"));
    }

    @Test
    public void refusedAnswersShowNothing() throws Exception {
        // The banner answer is refused outright with code 3, and the interstitial answer is an
        // own-dsp answer with btype 0.
        s.write("ad-0.json", "{\"code\":3,\"msg\":\"no fill\",\"data\":{}}");
        s.write("ad-1.json", ad("bridetra", 0));
        HeroUMainActivity game = s.launch();
        game.ShowBannerAdHero();
        game.ShowInterstialBannerAdHero();
        waitFor(() -> heard("onAdHeroShowFailed()") == 2);
        // The server's refusal code is logged as it came, while the btype 0 interstitial logs
        // 10004; neither answer leaves a popup behind.
        assertTrue(logged(PluginManager.TAG, "展示失败:3"));
        assertTrue(logged(PluginManager.TAG, "展示失败:10004"));
        assertTrue(AdTestSupport.popups().isEmpty());

        // A banner answer of btype 0 ends the session without a word to the game: the next show asks again.
        game.HiddenBannerAdHero();
        s.write("ad-0.json", ad("bridetra", 0));
        game.ShowBannerAdHero();
        waitFor(() -> logged("showBanner", "Btype:0"));
        game.ShowBannerAdHero();
        // Two requests came from the first round and two from the banner shows after it: the
        // second show asked the server again instead of reusing the first session.
        waitFor(() -> s.bodies("/sdk/ad").size() == 4);
        assertEquals(0, heard("onAdHeroShowSuccess()"));
        assertTrue(AdTestSupport.popups().isEmpty());
    }

    @Test
    public void refusedInitLeavesAdsOff() throws Exception {
        // A non-zero code refuses the app at init.
        s.write("init.json", "{\"code\":5,\"msg\":\"unknown app\"}");
        HeroUMainActivity game = s.launch();
        assertTrue(logged(PluginManager.TAG, "BrideTra AD init failed"));
        // The refused init is reported with tag 1009013 before any ad call is made.
        waitFor(() -> s.bodies("/sdk/report").toString().contains("\"tag_id\":1009013"));
        // Any ad call after a refused init only logs that the SDK is uninitialized.
        game.HiddenBannerAdHero();
        assertTrue(logged(PluginManager.TAG, "BrideTra AD is uninitialized"));
    }

    @Test
    public void closedStatusesStopAdRequests() throws Exception {
        // Depends on INIT containing the exact text "appStatus":1; the closed status comes from
        // the same answer with that value set to 0.
        s.write("init.json", AdTestSupport.INIT.replace("\"appStatus\":1", "\"appStatus\":0"));
        s.write("ad-1.json", ad("bridetra", 1));
        HeroUMainActivity game = s.launch();
        game.ShowInterstialBannerAdHero();
        // The closed status is reported with tag 1051101, and the interstitial call sends no
        // request to /sdk/ad at all.
        waitFor(() -> s.bodies("/sdk/report").toString().contains("\"tag_id\":1051101"));
        assertTrue(s.bodies("/sdk/ad").isEmpty());
    }

    @Test
    public void wrongSdkVersionStopsInit() throws Exception {
        // The package's meta-data gets an SDK version other than the one the launch test reports,
        // before any activity starts.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.misaza.sm").applicationInfo.metaData
                .putString("BRIDETRA_AD_VERSION", "3.0.9");
        // open() is used here because launch() waits for a line containing "BrideTra AD init",
        // which this run never logs.
        HeroUMainActivity game = s.open();
        game.HiddenBannerAdHero();
        assertTrue(logged(PluginManager.TAG, "BrideTra AD is uninitialized"));
        // The version check stops init before anything is sent to /sdk/init.
        assertTrue(s.bodies("/sdk/init").isEmpty());
    }
}
