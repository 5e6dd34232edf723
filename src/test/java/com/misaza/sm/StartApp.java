/*
 * Launches the app under Robolectric from its launcher activity, follows the activities it starts
 * for about twenty simulated seconds, and then prints which activity is running, what the game
 * heard under the "Unity" tag and which requests StubServer received. Java's http.proxyHost and
 * http.proxyPort properties point plain HTTP traffic at the local StubServer for the whole run and
 * are cleared afterwards.
 */
package com.misaza.sm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;

import stubserver.StubServer;

/**
 * Starts the app under Robolectric from its launcher, against the stand-in server serving the
 * folder named by -Dstub.data (default stubs/data), and prints what the game hears (tag Unity).
 * Not a test: README's start command runs it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 is passed in and the port actually used is read back with getPort; the data
        // folder comes from -Dstub.data, or stubs/data when it is not set.
        StubServer server = StubServer.start(0, new File(System.getProperty("stub.data", "stubs/data")));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        try {
            // The launch intent is resolved from the manifest, so the starting activity is
            // whichever one the package declares as its launcher.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity current = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            for (int i = 0; i < 20; i++) {
                // Each round advances the main looper by one simulated second and then sleeps 100
                // ms of real time, giving background threads a chance to post their results.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(100);
                Intent next = shadowOf(current).getNextStartedActivity();
                // Only an intent with an explicit component is followed; implicit intents such as
                // link views are ignored, and the current activity stays as it is.
                if (next != null && next.getComponent() != null) {
                    current = Robolectric.buildActivity(
                            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                }
            }
            System.out.println("== running: " + current.getClass().getName());
            System.out.println("== what the game heard:");
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
                System.out.println(item.msg);
            }
            System.out.println("== what the server received:");
            for (StubServer.Request request : server.requests()) {
                System.out.println(request.method + " " + request.path + " " + request.body);
            }
        } finally {
            // The server is stopped and the proxy properties are cleared even on failure, so later
            // code in the same JVM does not send requests to a closed port.
            server.stop();
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }
}
