/*
 * Drives HeroUMainActivity through launch links, sign-in, payment, role reports, exit dialogs and
 * channel settings, with TorsaTo as the channel SDK. Results are read from the log: messages to
 * the game under the "Unity" tag, and the calls that reach TorsaTo under TorsaTo.TAG. Dialogs are
 * answered through ShadowAlertDialog, and System.exit is intercepted by a temporary
 * SecurityManager so that exit paths can run inside the test JVM. Some tests change settings on
 * the shared TorsaTo instance.
 */
package com.misaza.sm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.torsato.TorsaTo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Launch links, sign-in, pay, role reports, exit and channel values through the running HeroUMainActivity on the channel stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HeroUMainActivityTest {

    private static HeroUMainActivity start() {
        return Robolectric.buildActivity(HeroUMainActivity.class).setup().get();
    }

    /** What the game heard (Unity stand-in) from methods whose name starts with the prefix. */
    private static List<String> heard(String prefix) {
        // Prepends "IronU." so that, for example, the prefix "onLogin" matches onLoginFailed,
        // onLoginCancel and any other message whose name starts with onLogin.
        return logged("Unity", "IronU." + prefix);
    }

    /**
     * Keeps the messages for the tag whose text starts with the prefix, in logging order; an empty
     * prefix keeps every message.
     */
    private static List<String> logged(String tag, String prefix) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) lines.add(item.msg);
        }
        return lines;
    }

    /** Types the name (unless null) into the latest dialog's field and presses the button. */
    private static void answer(String name, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view is treated as the text field; a null name leaves the field
        // untouched, which the cancel and exit buttons rely on.
        if (name != null) ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(button).performClick();
        // Button handlers may post follow-up work, so the main looper is drained before the caller
        // checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the action, which must call System.exit(0); the exit is stopped so that the test JVM goes on. */
    private static void expectExit(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        // checkPermission is left empty so that installing this manager, and every other
        // permission check, still succeeds; only checkExit throws.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            action.run();
            // fail throws an AssertionError, not a SecurityException, so an action that never
            // exits is reported rather than caught below.
            fail("no exit");
        } catch (SecurityException e) {
            // The exception message carries the status, so this also proves that the exit code was
            // 0.
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restores the previous manager even on failure, so later tests can exit or install
            // their own manager again.
            System.setSecurityManager(previous);
        }
    }

    private static String[] role(String roleId) {
        // Seventeen role fields in the order the request methods take them; roleId is at index 2,
        // roleBalance "100" at index 4 and roleLevel "12" at index 5.
        return new String[] {"s1", "Server 1", roleId, "Hero", "100", "12", "3", "Guild", "1700000000",
                "m", "900", "p1", "2", "mage", "pr1", "chief", "[]"};
    }

    private static void report(HeroUMainActivity a, String kind, String[] r) {
        if (kind.equals("enter")) a.requestEnterGame(r[0], r[1], r[2], r[3], r[4], r[5], r[6], r[7], r[8], r[9], r[10], r[11], r[12], r[13], r[14], r[15], r[16]);
        if (kind.equals("create")) a.requestCreateRole(r[0], r[1], r[2], r[3], r[4], r[5], r[6], r[7], r[8], r[9], r[10], r[11], r[12], r[13], r[14], r[15], r[16]);
        if (kind.equals("update")) a.requestUpdateRole(r[0], r[1], r[2], r[3], r[4], r[5], r[6], r[7], r[8], r[9], r[10], r[11], r[12], r[13], r[14], r[15], r[16]);
    }

    @Test
    public void launchLinkAndNewIntentReachUnity() {
        ActivityController<HeroUMainActivity> controller = Robolectric.buildActivity(HeroUMainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("herosm://open?from=mail"))).setup();
        // An intent without data must not produce a message, so only the two links are expected
        // below.
        controller.newIntent(new Intent());
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("herosm://gift/7")));
        assertEquals(Arrays.asList("IronU.OnMobileMessage(herosm://open?from=mail)",
                "IronU.OnMobileMessage(herosm://gift/7)"), heard("OnMobileMessage"));
    }

    @Test
    public void loginSwitchAccountAndLogout() throws Exception {
        HeroUMainActivity a = start();
        a.requestLogout();
        // The opening logout runs before sign-in and its output is cleared, so the logout list
        // checked at the end holds only the two later calls.
        ShadowLog.clear();
        a.requestLogin();
        answer("", DialogInterface.BUTTON_POSITIVE);
        a.requestLogin();
        answer(null, DialogInterface.BUTTON_NEGATIVE);
        a.requestLogin();
        answer("hero", DialogInterface.BUTTON_POSITIVE);
        List<String> login = heard("onLogin");
        assertEquals(Arrays.asList("IronU.onLoginFailed(empty user name)", "IronU.onLoginCancel()"), login.subList(0, 2));
        String success = login.get(2);
        // The success payload is the text between the first '(' and the final ')'; for a message
        // like "IronU.x({...})" that is the JSON object.
        JSONObject user = new JSONObject(success.substring(success.indexOf('(') + 1, success.length() - 1));
        assertEquals(5, user.length());
        assertEquals("hero", user.getString("username"));
        assertEquals(user.getString("uid"), a.getUserId_2());

        // A return of 1 means the switch was accepted and it opens a name dialog, which the next
        // line answers.
        assertEquals(1, a.callExtendApi(TorsaTo.EXTEND_SWITCH_ACCOUNT));
        answer("hero2", DialogInterface.BUTTON_POSITIVE);
        assertTrue(heard("onSwitchAccountSuccess").get(0).contains("\"username\":\"hero2\""));

        a.requestLogout();
        a.requestLogout();
        assertEquals(Arrays.asList("IronU.onLogoutSuccess()", "IronU.onLogoutFailed(not signed in)"), heard("onLogout"));
        // After logout the user id reads as an empty string, not null.
        assertEquals("", a.getUserId_2());
    }

    @Test
    public void payHandsOrderAndRoleToTheChannelWhichAnswersUnpaid() {
        HeroUMainActivity a = start();
        a.requestPay("g1", "Gems", "60 gems", "C9", "S1", "6.00", "1", "6.00", "http://cb.example/pay",
                "s1", "Server 1", "r1", "Hero", "100", "12", "3", "Guild", "1700000000");
        // The channel answers "unpaid" by default, and the failure message joins the cp order id
        // and the reason with '@'.
        assertEquals(Arrays.asList("IronU.onPayFailed(C9@unpaid)"), heard("onPay"));
        // The logged line shows that amount and price are parsed to numbers, so "6.00" appears as
        // 6.0, while the role fields are passed through as text.
        assertEquals(Arrays.asList("pay OrderInfo{goodsId=g1, goodsName=Gems, goodsDesc=60 gems, cpOrderId=C9, "
                + "sdkOrderId=S1, amount=6.0, count=1, price=6.0, callbackUrl=http://cb.example/pay} "
                + "RoleInfo{serverId=s1, serverName=Server 1, roleId=r1, roleName=Hero, roleBalance=100, "
                + "roleLevel=12, vipLevel=3, partyName=Guild, roleCreateTime=1700000000}"), logged(TorsaTo.TAG, "pay "));
        try {
            a.requestPay("g1", "Gems", "60 gems", "C10", "S2", "six", "1", "6.00", "", "s1", "Server 1", "r1",
                    "Hero", "100", "12", "3", "Guild", "1700000000");
            fail("a non-numeric amount must throw");
        } catch (NumberFormatException expected) {
            // The parse fails before the channel is reached, so the pay log still holds only the
            // first call.
            assertEquals(1, logged(TorsaTo.TAG, "pay ").size());
        }
        TorsaTo.getInstance().setBillingPays(true);
        try {
            a.requestPay("g1", "Gems", "60 gems", "C11", "S3", "6.00", "1", "6.00", "", "s1", "Server 1", "r1",
                    "Hero", "100", "12", "3", "Guild", "1700000000");
            // Index 1 is the second onPay message; the success format joins the sdk order id, the
            // cp order id and the empty callback URL as "S3@C11@".
            assertEquals("IronU.onPaySuccess(S3@C11@)", heard("onPay").get(1));
        } finally {
            // The billing switch belongs to the shared TorsaTo instance and is switched back so
            // that later tests see unpaid answers again.
            TorsaTo.getInstance().setBillingPays(false);
        }
    }

    @Test
    public void roleReportsReachTheChannel() {
        HeroUMainActivity a = start();
        report(a, "enter", role("r1"));
        report(a, "create", role("r2"));
        report(a, "update", role("r3"));
        for (String state : new String[] {"login", "register", "lvup"}) {
            // Each loginState maps to one channel call: login to enterGame, register to
            // createNewRole and lvup to roleLevelUp.
            a.roleUploadData("{\"loginState\":\"" + state + "\",\"serverid\":\"s1\",\"servername\":\"Server 1\","
                    + "\"roleid\":\"u-" + state + "\",\"rolename\":\"Hero\",\"level\":\"5\",\"roleCreateTime\":\"1700000000\"}");
        }
        // The expected list has six entries, so this upload, which has only loginState and
        // serverid, must not add a RoleInfo line.
        a.roleUploadData("{\"loginState\":\"login\",\"serverid\":\"s1\"}");
        List<String> calls = new ArrayList<>();
        for (String line : logged(TorsaTo.TAG, "")) {
            // Rewrites a line such as "enterGame RoleInfo{... roleId=r1, ..., roleBalance=100,
            // roleLevel=12, ...}" into "enterGame r1 100 12".
            if (line.contains("RoleInfo{")) calls.add(line.substring(0, line.indexOf(" RoleInfo{"))
                    + " " + line.replaceAll(".*roleId=([^,]*),.*roleBalance=([^,]*), roleLevel=([^,]*),.*", "$1 $2 $3"));
        }
        // The JSON uploads carry no balance, so the channel sees 0, and the level "5" becomes
        // roleLevel 5.
        assertEquals(Arrays.asList("enterGame r1 100 12", "createNewRole r2 100 12", "roleLevelUp r3 100 12",
                "enterGame u-login 0 5", "createNewRole u-register 0 5", "roleLevelUp u-lvup 0 5"), calls);
    }

    @Test
    public void exitAsksLocallyWhereTheChannelHasNoExitDialog() {
        final HeroUMainActivity a = start();
        a.requestExit();
        assertEquals("确定退出游戏？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The neutral button dismisses the local dialog without exiting, which is why the activity
        // is not finishing afterwards.
        answer(null, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(a.isFinishing());
        a.requestExit();
        // The positive button must both call System.exit(0) and finish the activity.
        expectExit(new Runnable() {
            public void run() {
                answer(null, DialogInterface.BUTTON_POSITIVE);
            }
        });
        assertTrue(a.isFinishing());
    }

    @Test
    public void exitGoesThroughTheChannelsOwnDialog() {
        final HeroUMainActivity a = start();
        // Once this setting is on, exit should use the channel's own dialog instead of the local
        // one.
        TorsaTo.getInstance().setSetting("has_exit_dialog", "true");
        assertEquals(1, a.HeroUisChannelHasExitDialog());
        a.requestExit();
        // Only checks that the latest dialog is not the local exit dialog; its text is not
        // compared with anything else.
        assertFalse("确定退出游戏？".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        expectExit(new Runnable() {
            public void run() {
                answer(null, DialogInterface.BUTTON_POSITIVE);
            }
        });
        assertTrue(a.isFinishing());
    }

    @Test
    public void channelValuesComeFromTheSettings() {
        HeroUMainActivity a = start();
        assertEquals(20, a.getChannelId());
        assertEquals(3, a.getThirdChannelId());
        assertEquals("baidu", a.getChannelName());
        assertEquals("1001", a.getCustomParams("channel_ad_banner_id"));
        assertEquals(0, a.HeroUisChannelHasExitDialog());
        // An extend code the activity does not handle returns 0.
        assertEquals(0, a.callExtendApi(99));
        assertEquals(1, a.isHeroSupportAd());
    }
}
