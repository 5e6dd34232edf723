/*
 * Builds each ad test's environment and the probes the tests read it through. It creates a
 * temporary folder served by StubServer, with files/ad.png inside it, and points the JVM's http
 * proxy properties at that server so plain-HTTP requests from the SDK land there. It also resets
 * the SDK's static singletons on start and on stop. A test builds one instance, writes init.json
 * and any answer files, calls launch() or open(), and observes through waitFor, unity, heard,
 * logged and bodies before stop() undoes the setup.
 */
package com.bridetra.alone.ssp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bridetra.alone.ssp.core.AdManager;
import com.bridetra.alone.ssp.core.HemediaAdManager;
import com.bridetra.alone.ssp.core.YumiAdManager;
import com.bridetra.alone.ssp.obf.AdSdkManager;
import com.bridetra.alone.ssp.obf.BannerFactory;
import com.bridetra.alone.ssp.obf.PopupRegistry;
import com.bridetra.alone.ssp.obf.WanzhuanAdManager;
import com.hu.plugin.ad.bridetra.AdSdk;
import com.hu.plugin.ad.bridetra.PluginManager;
import com.misaza.sm.HeroUMainActivity;
import com.misaza.sm.SplashActivity;
import com.torsato.SdkSplashActivity;

import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import stubserver.StubServer;

/**
 * The ad tests' run: the stand-in server on a temp folder reached through the proxy setting, the
 * launch from the launcher activity, and waits that let the main looper run.
 */
public class AdTestSupport {
    /**
     * A code 0 init answer with appStatus and userStatus 1 and a dsp map from dsp name to entries
     * keyed by show_type; tests replace the exact text "appStatus":1, so it must stay as written.
     */
    public static final String INIT = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"appStatus\":1,\"userStatus\":1,"
            + "\"keepTimes\":[3],\"oneKeyToken\":\"tok\",\"dsp\":{"
            + "\"yumi\":[{\"dsp_app_key\":\"ykey\",\"show_type\":\"0\",\"dsp_app_id\":\"y0\"},"
            + "{\"show_type\":\"1\",\"dsp_app_id\":\"y1\"},{\"show_type\":\"2\",\"dsp_app_id\":\"y2\"},{\"show_type\":\"4\",\"dsp_app_id\":\"y4\"}],"
            + "\"wanzhuan\":[{\"show_type\":\"0\",\"dsp_app_id\":\"w0\"},{\"show_type\":\"1\",\"dsp_app_id\":\"w1\"}],"
            + "\"lanmei\":[{\"dsp_app_key\":\"lkey\"}],\"hemedia\":[{\"dsp_app_key\":\"hkey\"}]}}}";

    /**
     * Its port is read back for the proxy setting, and its recorded requests feed bodies().
     */
    public final StubServer server;
    private final File dir;
    /**
     * Set by open(), so it is null until a test launches; tests drive the game activity's
     * lifecycle through it.
     */
    public ActivityController<HeroUMainActivity> game;

    public AdTestSupport(TemporaryFolder tmp) throws Exception {
        dir = tmp.newFolder("stub");
        new File(dir, "files").mkdirs();
        // A 32x8 PNG saved as files/ad.png, which the resUrl in every ad() answer points at.
        BufferedImage image = new BufferedImage(32, 8, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, "png", new File(dir, "files/ad.png"));
        server = StubServer.start(0, dir);
        // These standard JVM properties send plain-HTTP connections through the proxy, so requests
        // to the ssp.ad.example URLs reach this server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        // Runs after the server is up, so leftovers from an earlier test in the same class loader
        // are gone before this test starts.
        resetSdk();
    }

    /** An ad answer of the dsp, with the image the server serves and tracking URLs. */
    public static String ad(String dsp, int btype) {
        return "{\"code\":0,\"msg\":\"ok\",\"data\":{\"dsp\":\"" + dsp + "\",\"btype\":" + btype
                + ",\"bidId\":\"bid-" + dsp + "\",\"resUrl\":\"http://ssp.ad.example/files/ad.png\","
                + "\"nurls\":[\"http://ssp.ad.example/track/shown\"],"
                + "\"curls\":[\"http://ssp.ad.example/track/clicked\"],"
                + "\"jumpAction\":\"http://ssp.ad.example/landing\"}}";
    }

    public void write(String name, String text) throws Exception {
        // Replaces any earlier file of that name, which is how tests change the next answer
        // between calls.
        Files.write(new File(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Launcher splash, then the game activity it opens, once the ad SDK's init has answered. */
    public HeroUMainActivity launch() throws Exception {
        open();
        // The substring matches both the success and the failure line, so a refused init also ends
        // the wait.
        waitFor(() -> logged(PluginManager.TAG, "BrideTra AD init"));
        return game.get();
    }

    /** Launcher splash, then the game activity it opens. */
    public HeroUMainActivity open() throws Exception {
        // setup() runs create, start and resume, then the main looper is advanced by the splash
        // delay so the splash's delayed start of the next activity fires.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(SdkSplashActivity.SPLASH_MILLIS, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        // The splash is torn down before the game activity is built from the intent it started,
        // mirroring the splash finishing and handing over.
        splash.pause().stop().destroy();
        game = Robolectric.buildActivity(HeroUMainActivity.class, next).setup();
        return game.get();
    }

    public void stop() throws Exception {
        // Resetting comes before stopping the server so the old manager's timer is cancelled while
        // its requests can still be answered.
        resetSdk();
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Runs the main looper until the check holds (10 s at most). */
    public static void waitFor(Callable<Boolean> check) throws Exception {
        // The deadline is wall-clock time because background threads, such as network calls, run
        // in real time.
        long end = System.currentTimeMillis() + 10000;
        // The check runs before any idling, so a condition that already holds returns at once.
        while (!check.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs the tasks due on the main looper, then the sleep gives the background threads
            // time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** What the game heard, as "method(message)". */
    public static List<String> unity() {
        // Only Unity-tagged lines that start with "IronU." count, with the prefix removed:
        // "IronU.onAdHeroShowSuccess()" becomes "onAdHeroShowSuccess()".
        List<String> heard = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith("IronU.")) {
                heard.add(item.msg.substring("IronU.".length()));
            }
        }
        return heard;
    }

    /**
     * A substring match, so a short text matches any longer log line that contains it.
     */
    public static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Bodies of the requests to the path so far. */
    public List<String> bodies(String path) {
        List<String> found = new ArrayList<>();
        // Kept in the order the server's list holds them; the path must match exactly.
        for (StubServer.Request r : server.requests()) {
            if (r.path.equals(path)) {
                found.add(r.body);
            }
        }
        return found;
    }

    /** The SDK's singletons outlive a test in Robolectric's reused class loader: start each run afresh. */
    private static void resetSdk() throws Exception {
        // The old instance's timer is cancelled before the instance is dropped, so its scheduled
        // tasks cannot fire during a later test.
        AdSdkManager old = (AdSdkManager) field(AdSdkManager.class, "instance").get(null);
        if (old != null && old.timer != null) {
            old.timer.cancel();
        }
        field(AdSdkManager.class, "adShowing").set(null, false);
        field(AdSdk.class, "isInit").set(null, false);
        field(AdSdk.class, "currentBanner").set(null, null);
        for (Class<?> c : new Class<?>[] {AdSdkManager.class, AdManager.class, YumiAdManager.class,
                WanzhuanAdManager.class, HemediaAdManager.class}) {
            // Nulling each instance field makes the next getInstance call build a fresh manager.
            field(c, "instance").set(null, null);
        }
        BannerFactory.currentBanner = null;
        PopupRegistry.popups.clear();
        // The popup set is static and is cleared in place, like the registry before it.
        popups().clear();
    }

    /** The container AdSdk hands the networks' banners. */
    public static ViewGroup bannerContainer() throws Exception {
        // Read by reflection each time, so the result reflects the field's current value and is
        // null once reset.
        return (ViewGroup) field(AdSdk.class, "currentBanner").get(null);
    }

    /** How often the game heard this. */
    public static int heard(String call) {
        // Counts exact matches only; a call with a different message does not count.
        return Collections.frequency(unity(), call);
    }

    /** The own-ad popups AdSdkManager has shown. */
    @SuppressWarnings("unchecked")
    public static Set<PopupWindow> popups() throws Exception {
        return (Set<PopupWindow>) field(AdSdkManager.class, "popupWindows").get(null);
    }

    /** The content of the own-ad popup now showing. */
    public static ViewGroup shownPopup() throws Exception {
        // Returns the first showing window's content, or null if none is showing; null entries in
        // the set are skipped.
        for (PopupWindow window : popups()) {
            if (window != null && window.isShowing()) {
                return (ViewGroup) window.getContentView();
            }
        }
        return null;
    }

    private static Field field(Class<?> c, String name) throws Exception {
        // getDeclaredField sees only fields declared on c itself, not inherited ones, and
        // setAccessible opens the private ones.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
