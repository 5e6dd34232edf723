/*
 * Stand-in for the HDC analytics SDK (org.jar.hdc). It keeps what the game sets, and each event's
 * commit(activity) records the event as one JSON line in the log under the tag HDC.
 */
package org.jar.hdc;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class HDCCenter {
    public static final String TAG = "HDC";

    private static boolean debug;
    private static String debugToken;
    private static int gameId;
    private static String key;
    private static String channelId;
    private static String thirdUserId;
    private static String gameUserId;
    private static int gameServerId;
    private static String roleId;
    private static String roleName;

    public static void setDebug(boolean value) { debug = value; }
    public static void setDebugToken(String value) { debugToken = value; }
    public static void setGameId(int value) { gameId = value; }
    public static void setKey(String value) { key = value; }
    public static void setChannelId(String value) { channelId = value; }
    public static void setThirdUserId(String value) { thirdUserId = value; }
    public static void setGameUserId(String value) { gameUserId = value; }
    public static void setGameServerId(int value) { gameServerId = value; }

    public static void setRole(String id, String name) {
        roleId = id;
        roleName = name;
    }

    public static void init(Context context) {
        Log.i(TAG, "init " + new Event("init").toJson());
    }

    public static Event playerRegister() { return new Event("register"); }

    public static Login playerLogin() { return new Login(); }

    public static Order orderStart(String orderId) { return new Order(orderId); }

    public static Payment orderSuccess(String transactionId) { return new Payment(transactionId); }

    public static Event customEvent(String eventName) { return new Event("event").put("name", eventName); }

    /** One event: its kind and fields, committed with what was set before. */
    public static class Event {
        private final JSONObject fields = new JSONObject();
        private final String kind;

        Event(String kind) { this.kind = kind; }

        Event put(String name, Object value) {
            try {
                fields.put(name, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }

        JSONObject toJson() {
            try {
                JSONObject json = new JSONObject(fields.toString());
                json.put("kind", kind);
                json.put("debug", debug);
                json.put("debugToken", debugToken);
                json.put("gameId", gameId);
                json.put("key", key);
                json.put("channelId", channelId);
                json.put("thirdUserId", thirdUserId);
                json.put("gameUserId", gameUserId);
                json.put("serverId", gameServerId);
                json.put("roleId", roleId);
                json.put("roleName", roleName);
                return json;
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        public void commit(Activity activity) {
            Log.i(TAG, toJson().toString());
        }
    }

    public static class Login extends Event {
        Login() { super("login"); }
        public Login setRegisterTime(String time) { put("registerTime", time); return this; }
        public Login setLevel(int level) { put("level", level); return this; }
        public Login setVipLevel(int level) { put("vipLevel", level); return this; }
    }

    public static class Order extends Event {
        Order(String orderId) { super("orderStart"); put("orderId", orderId); }
        public Order setThirdOrderId(String id) { put("thirdOrderId", id); return this; }
    }

    public static class Payment extends Event {
        Payment(String transactionId) { super("payment"); put("transactionId", transactionId); }
        public Payment setPaymentType(String type) { put("paymentType", type); return this; }
        public Payment setCurrencyType(String type) { put("currencyType", type); return this; }
        public Payment setCurrencyAmount(String amount) { put("currencyAmount", amount); return this; }
    }
}
