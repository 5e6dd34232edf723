/*
 * Checks the plain MainActivity: launching it first logs the HDC start-up to the game and then
 * forwards the launch link, and later link intents are forwarded the same way. It also records a
 * sequence of HDC events through UnityCallHandler and checks the JSON that HDCCenter logs for each
 * event, including the user fields set beforehand. Messages to the game are read through
 * GalleryActivityTest.unity().
 */
package com.misaza.sm;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import org.jar.hdc.HDCCenter;

import java.util.ArrayList;
import java.util.List;

/** The plain game activity, its launch links and the HDC events the game records. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Only messages under HDCCenter.TAG that start with '{' are parsed as JSON events; any other
     * line under that tag is skipped.
     */
    private static List<JSONObject> hdcEvents() throws Exception {
        List<JSONObject> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(HDCCenter.TAG)) {
            if (item.msg.startsWith("{")) {
                events.add(new JSONObject(item.msg));
            }
        }
        return events;
    }

    @Test
    public void launchInitialisesHdcAndForwardsLinks() {
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("herosm://invite?code=9"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        List<String> unity = GalleryActivityTest.unity();
        // Order matters: the HDC start-up message is expected before the launch link is forwarded.
        assertEquals("IronU.OnJavaDebugLog(HDCCenter.init)", unity.get(0));
        assertEquals("IronU.OnMobileMessage(herosm://invite?code=9)", unity.get(1));

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("herosm://gift")));
        // An intent without data adds no message, so the total stays at three.
        controller.newIntent(new Intent());
        unity = GalleryActivityTest.unity();
        assertEquals(3, unity.size());
        assertEquals("IronU.OnMobileMessage(herosm://gift)", unity.get(2));
    }

    @Test
    public void hdcEventsCarryTheUserSetBefore() throws Exception {
        // The activity is started first, so HDC is set up before the handler sends any events.
        Robolectric.buildActivity(MainActivity.class).setup();
        UnityCallHandler handler = new UnityCallHandler();
        // The user info is set once and is expected in every later event; serverId is given as the
        // string "7" and read back as the number 7.
        handler.setHDCUserInfo("7", "r1", "channelUser", "gameUser", "Hero");
        handler.setHDCRegister();
        handler.setHDCLoginWithRegistDate("2026-01-02");
        handler.setHDCPaymentStart("order-1");
        handler.setHDCPayment("tx-1", "alipay", "CNY", "6.00");
        handler.setHDCEvent("tutorial_done");

        // Events are indexed in the order they were sent: register, login, payment start, payment,
        // and then the custom event.
        List<JSONObject> events = hdcEvents();
        JSONObject register = events.get(0);
        assertEquals("register", register.getString("kind"));
        // channelId and gameId are not passed by this test; the expected values are what the plain
        // activity supplies.
        assertEquals("0", register.getString("channelId"));
        assertEquals(137, register.getInt("gameId"));
        assertEquals(7, register.getInt("serverId"));
        assertEquals("channelUser", register.getString("thirdUserId"));
        assertEquals("Hero", register.getString("roleName"));
        assertEquals("2026-01-02", events.get(1).getString("registerTime"));
        assertEquals("order-1", events.get(2).getString("thirdOrderId"));
        JSONObject payment = events.get(3);
        assertEquals("payment", payment.getString("kind"));
        assertEquals("tx-1", payment.getString("transactionId"));
        assertEquals("6.00", payment.getString("currencyAmount"));
        assertEquals("tutorial_done", events.get(4).getString("name"));
    }
}
