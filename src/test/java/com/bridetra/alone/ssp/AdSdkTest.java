/*
 * Robolectric tests of the path from the game's launch through the own-dsp banner and interstitial
 * to reporting, each run against StubServer with the shared init answer. A test launches through
 * AdTestSupport, which returns only once init has been logged, then calls the game activity's ad
 * methods. Results are read from game callbacks logged under the Unity tag, from request bodies
 * recorded by the server, and from the SDK's popup registries. tearDown resets the SDK's static
 * state so that each test starts unshown.
 */
package com.bridetra.alone.ssp;

import static com.bridetra.alone.ssp.AdTestSupport.ad;
import static com.bridetra.alone.ssp.AdTestSupport.logged;
import static com.bridetra.alone.ssp.AdTestSupport.unity;
import static com.bridetra.alone.ssp.AdTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.bridetra.alone.ssp.core.AdConfig;
import com.bridetra.alone.ssp.core.AdPopupWindow;
import com.bridetra.alone.ssp.obf.BannerFactory;
import com.bridetra.alone.ssp.obf.PopupRegistry;
import com.bridetra.code.analytics.ReportConfig;
import com.hu.plugin.ad.bridetra.PluginManager;
import com.misaza.sm.HeroUMainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ad SDK as the game starts and calls it (launch, banner, interstitial, reports, lifecycle), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AdTestSupport s;

    @Before
    public void setUp() throws Exception {
        s = new AdTestSupport(tmp);
        // Every test launches, and launch waits for init, so the init answer has to be in place
        // first.
        s.write("init.json", AdTestSupport.INIT);
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    @Test
    public void launchInitialisesTheAdSdkFromTheServersConfig() throws Exception {
        HeroUMainActivity game = s.launch();
        // The version string the SDK reports is expected to be set by launch, with no call made by
        // the test.
        assertEquals("danjiad_3.1.0", ReportConfig.getInstance().getAppVersion());
        assertTrue(logged(PluginManager.TAG, "BrideTra AD init success"));
        assertTrue(unity().contains("onInitSuccess()"));
        // The first init request must carry the host app's product key and app id.
        JSONObject request = new JSONObject(s.bodies("/sdk/init").get(0));
        assertEquals("herosm-product", request.getString("productKey"));
        assertEquals("herosm-app", request.getString("app_id"));
        Context app = game.getApplicationContext();
        // The stored keys come from INIT's dsp map: for example, the show_type 0 entry gives key
        // ykey and id y0, and the show_type 4 entry gives y4.
        assertEquals("ykey", AdConfig.getYumiAppKey(app));
        assertEquals("y0", AdConfig.getYumiAppId0(app));
        assertEquals("y4", AdConfig.getYumiAppId4(app));
        assertEquals("w1", AdConfig.getWanzhuanAppId1(app));
        assertEquals("lkey", AdConfig.getLanmeiAppKey(app));
        assertEquals("hkey", AdConfig.getHemediaAppKey(app));
    }

    @Test
    public void ownBannerShowsIsClickedClosedAndHidden() throws Exception {
        s.write("ad-0.json", ad("bridetra", 1));
        HeroUMainActivity game = s.launch();
        game.ShowBannerAdHero();
        waitFor(() -> unity().contains("onAdHeroShowSuccess()"));
        JSONObject request = new JSONObject(s.bodies("/sdk/ad").get(0));
        // A banner is requested as type 0 on seat 1001.
        assertEquals(0, request.getInt("type"));
        assertEquals(1001, request.getInt("seatId"));
        AdPopupWindow banner = PopupRegistry.popups.get("AppBanner");
        // The popup registered as AppBanner and the factory's current banner must be the same
        // window object.
        assertSame(banner, BannerFactory.currentBanner);
        assertTrue(banner.isShowing());
        // Showing fires the answer's nurls, which all point at /track/shown on the server.
        waitFor(() -> !s.bodies("/track/shown").isEmpty());

        ViewGroup content = (ViewGroup) banner.getContentView();
        // Child 0 acts as the ad itself: a click tells the game, opens the answer's jumpAction URL
        // and fires the curls tracking request.
        content.getChildAt(0).performClick();
        assertTrue(unity().contains("onAdHeroClicked()"));
        Intent open = shadowOf(game).getNextStartedActivity();
        assertEquals("http://ssp.ad.example/landing", open.getDataString());
        waitFor(() -> !s.bodies("/track/clicked").isEmpty());
        // Child 1 acts as the close control: a click tells the game and dismisses the window.
        content.getChildAt(1).performClick();
        assertTrue(unity().contains("onAdHeroCloseed()"));
        assertFalse(banner.isShowing());

        // Hiding after a close still logs a successful close and leaves the popup set empty.
        game.HiddenBannerAdHero();
        assertTrue(logged(PluginManager.TAG, "横幅关闭成功"));
        assertTrue(AdTestSupport.popups().isEmpty());
    }

    @Test
    public void ownInterstitialShowsCentredAndCloses() throws Exception {
        s.write("ad-1.json", ad("bridetra", 1));
        HeroUMainActivity game = s.launch();
        game.ShowInterstialBannerAdHero();
        waitFor(() -> unity().contains("onAdHeroShowSuccess()"));
        // An interstitial is requested on seat 1002.
        assertEquals(1002, new JSONObject(s.bodies("/sdk/ad").get(0)).getInt("seatId"));
        ViewGroup content = AdTestSupport.shownPopup();
        // As with the banner, child 1 of the popup's content is the close control.
        content.getChildAt(1).performClick();
        assertTrue(unity().contains("onAdHeroCloseed()"));
    }

    @Test
    public void adEventsAndResultsReachTheReportServers() throws Exception {
        s.write("ad-0.json", ad("bridetra", 1));
        HeroUMainActivity game = s.launch();
        game.ShowBannerAdHero();
        waitFor(() -> unity().contains("onAdHeroShowSuccess()"));
        // Reports arrive asynchronously, so the test waits until at least the four checked tags
        // can be present.
        waitFor(() -> s.bodies("/sdk/report").size() >= 4);
        String reports = s.bodies("/sdk/report").toString();
        for (String tag : new String[] {"1009011", "1009012", "1040101", "1040110"}) {
            // toString joins all bodies, so each tag may appear in any of the reports; the tag is
            // the message that names the one missing.
            assertTrue(tag, reports.contains("\"tag_id\":" + tag));
        }
        JSONObject report = new JSONObject(s.bodies("/sdk/report").get(0));
        assertEquals("herosm-product", report.getString("productKey"));
        // The banner's events also reach the separate /bilog endpoint as an adsdkclient event that
        // names the bridetra ad type.
        waitFor(() -> s.bodies("/bilog").toString().contains("adsdkclient"));
        assertTrue(s.bodies("/bilog").toString().contains("adtype_bridetra"));
    }
}
