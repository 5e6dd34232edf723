/*
 * Tests the analytics path end to end. ReportAPI.addLogPromptly hands an event to the dispatcher,
 * whose worker handler stores it in EventStore's table and uploads pending events to /bilog on
 * StubServer, reached through the http proxy properties. Each test resets the static dispatcher
 * and worker, saves the existing proxy properties, and runs AppCreatePlugin so the hook builds a
 * fresh dispatcher. report() then idles the worker's looper, which makes every store and upload
 * finish before the test asserts. tearDown restores the properties and ends the worker.
 */
package com.bridetra.code.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.bridetra.code.analytics.common.NET;
import com.bridetra.code.analytics.record.RecordConfig;
import com.bridetra.code.analytics.store.Constants;
import com.bridetra.code.analytics.store.EventCenter;
import com.bridetra.code.analytics.store.EventDispatcher;
import com.bridetra.code.analytics.store.EventRecord;
import com.bridetra.code.analytics.store.EventStore;
import com.hu.plugin.ad.bridetra.AppCreatePlugin;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

/** Analytics: events stored in SQLite and uploaded in batches to the report server. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    private Application app;
    private EventStore store;
    private StubServer server;
    /**
     * The proxy values in force before the test, or null if they were unset, put back in tearDown.
     */
    private String proxyHost;
    private String proxyPort;

    @Before
    public void setUp() throws Exception {
        resetDispatcher();
        // Unlike the ad tests, this one serves a fixed folder relative to the working directory.
        server = StubServer.start(0, new File("stubs/data"));
        proxyHost = System.getProperty("http.proxyHost");
        proxyPort = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        app = RuntimeEnvironment.getApplication();
        // The plug-in hook the channel runs at Application creation, after the reset above.
        new AppCreatePlugin().invokePlugin(app);
        // A second handle on the same events table, through which the tests see what the
        // dispatcher kept or removed.
        store = new EventStore(app);
    }

    @After
    public void tearDown() throws Exception {
        restore("http.proxyHost", proxyHost);
        restore("http.proxyPort", proxyPort);
        server.stop();
        // Closed before resetDispatcher quits the worker.
        store.close();
        resetDispatcher();
    }

    @Test
    public void eventReachesReportServer() throws Exception {
        report("adsdkclient");
        List<StubServer.Request> got = server.requests();
        // One event sent while the server accepts gives exactly one request.
        assertEquals(1, got.size());
        assertEquals("/bilog", got.get(0).path);
        // The body is a JSON array of events, here holding just this one.
        JSONObject event = new JSONArray(got.get(0).body).getJSONObject(0);
        assertEquals("adsdkclient", event.getString("name"));
        assertEquals("s1", event.getJSONObject("params").getString("siteid"));
        assertEquals("BrideTraAdSdk", event.getString("app_id"));
        assertEquals("danjiad_3.1.0", event.getString("version"));
        assertEquals("com.misaza.sm", event.getString("package"));
        // Null from query means nothing was left stored after a successful upload.
        assertNull(store.query(Constants.EVENTS, 100));
    }

    @Test
    public void refusedUploadsAreKeptAndSentInBatchesWithTheNextFlush() throws Exception {
        // Batches of at most 2, while the server refuses every upload.
        RecordConfig.getInstance().setMaxReportCount(2);
        server.setRefuse(true);
        report("e1");
        report("e2");
        report("e3");
        // Each refused event causes one attempt and stays stored, so that is 3 requests and 3
        // rows.
        assertEquals(3, server.requests().size());
        assertEquals(3, store.query(Constants.EVENTS, 100).getData().size());
        server.setRefuse(false);
        report("e4");
        List<StubServer.Request> got = server.requests();
        // Once uploads are accepted, e4 flushes all four stored events in order as two batches of
        // two, giving 3 + 2 = 5 requests and an empty store.
        assertEquals(5, got.size());
        assertEquals("[\"e1\",\"e2\"]", names(got.get(3).body));
        assertEquals("[\"e3\",\"e4\"]", names(got.get(4).body));
        assertNull(store.query(Constants.EVENTS, 100));
    }

    @Test
    public void nothingSentOfflineOrBelowTheConfiguredNetwork() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        report("offline");
        // With the offline event still stored, the minimum network is raised to Wi-Fi and a 4G
        // mobile network is made active.
        RecordConfig.getInstance().setNet(NET.NET_WIFI);
        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
        report("on 4G");
        assertTrue(server.requests().isEmpty());
        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, 0));
        // On Wi-Fi the first request carries all three stored events, in the order they were
        // reported.
        report("on wifi");
        assertEquals("[\"offline\",\"on 4G\",\"on wifi\"]", names(server.requests().get(0).body));
    }

    @Test
    public void storeCountsDeletesUpToIdAndRefusesPastMaxCache() {
        // An empty table gives null rather than an empty record.
        assertNull(store.query(Constants.EVENTS, 10));
        // insert returns the row count afterwards: 1, 2, 3 here.
        assertEquals(1, store.insert("{\"n\":1}"));
        assertEquals(2, store.insert("{\"n\":2}"));
        assertEquals(3, store.insert("{\"n\":3}"));
        EventRecord batch = store.query(Constants.EVENTS, 2);
        assertEquals(Arrays.asList("{\"n\":1}", "{\"n\":2}"), batch.getData());
        // Deleting up to the batch's id removes n1 and n2, leaving n3.
        assertEquals(1, store.delete(batch.getId(), Constants.EVENTS));
        assertEquals(Collections.singletonList("{\"n\":3}"), store.query(Constants.EVENTS, 2).getData());
        RecordConfig.getInstance().setMaxCache(14);
        // With max cache 14, n4 still fits, giving a count of 2, but n5 is refused with -2 and the
        // count stays at 2.
        assertEquals(2, store.insert("{\"n\":4}"));
        assertEquals(-2, store.insert("{\"n\":5}"));
        assertEquals(2, store.query(Constants.EVENTS, 10).getData().size());
    }

    private void report(String name) throws Exception {
        ReportAPI.addLogPromptly(name, Collections.singletonMap("siteid", "s1"));
        // Idling the worker's looper runs the store and the upload before report() returns, so the
        // checks need no waiting.
        shadowOf(worker().getLooper()).idle();
    }

    /**
     * Reduces a batch to its event names as a JSON array string, such as ["e1","e2"], for one-line
     * comparison.
     */
    private static String names(String body) throws Exception {
        JSONArray events = new JSONArray(body);
        JSONArray names = new JSONArray();
        for (int i = 0; i < events.length(); i++) {
            names.put(events.getJSONObject(i).getString("name"));
        }
        return names.toString();
    }

    private static NetworkInfo network(int type, int subtype) {
        // A connected network of the given type; subtype is used for mobile networks and is 0 for
        // Wi-Fi.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true,
                NetworkInfo.State.CONNECTED);
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static Handler worker() throws Exception {
        // Null until a dispatcher has been created, which resetDispatcher checks before quitting
        // the looper.
        return (Handler) field(EventDispatcher.class, "worker").get(null);
    }

    /**
     * The dispatcher (EventCenter) and its worker (static in EventDispatcher) live once per process,
     * and Robolectric gives each test a new app: each test starts its own and ends it.
     */
    private static void resetDispatcher() throws Exception {
        Handler worker = worker();
        if (worker != null) {
            // quitSafely lets messages that are already due run, then ends the worker thread's
            // looper.
            worker.getLooper().quitSafely();
        }
        field(EventDispatcher.class, "worker").set(null, null);
        field(EventCenter.class, "dispatcher").set(null, null);
    }

    private static void restore(String key, String value) {
        // System.setProperty rejects a null value, so a property that was unset before the test is
        // cleared instead.
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }
}
