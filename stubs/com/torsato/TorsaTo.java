/*
 * Stand-in for the channel SDK (com.torsato.TorsaTo): sign-in, billing and role reports of the
 * channel. The services are not rebuilt. Settings come from the app's assets/torsato.properties;
 * sign-in is a plain dialog; billing answers unpaid; role reports are recorded in the log.
 */
package com.torsato;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;

import com.torsato.bean.OrderInfo;
import com.torsato.bean.RoleInfo;
import com.torsato.bean.UserInfo;
import com.torsato.common.PluginNode;
import com.torsato.common.PluginUtils;
import com.torsato.listener.IAdBannerListener;
import com.torsato.listener.IAdVideoListener;
import com.torsato.listener.IExitListener;
import com.torsato.listener.IInitListener;
import com.torsato.listener.ILoginListener;
import com.torsato.listener.ILogoutListener;
import com.torsato.listener.IPayListener;
import com.torsato.listener.ISwitchAccountListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.UUID;

public class TorsaTo {
    public static final String TAG = "TorsaTo";
    /** The settings file under the app's assets. */
    public static final String SETTINGS = "torsato.properties";
    /** callExtendApi type of the channel's account switch. */
    public static final int EXTEND_SWITCH_ACCOUNT = 1;

    private static final TorsaTo instance = new TorsaTo();

    private Properties settings;
    private UserInfo userInfo;
    private boolean billingPays;

    private IInitListener initListener;
    private ILoginListener loginListener;
    private ISwitchAccountListener switchAccountListener;
    private ILogoutListener logoutListener;
    private IPayListener payListener;
    private IExitListener exitListener;
    private IAdBannerListener adBannerListener;
    private IAdVideoListener adVideoListener;

    public static TorsaTo getInstance() {
        return instance;
    }

    public TorsaTo setInitListener(IInitListener listener) { initListener = listener; return this; }
    public TorsaTo setLoginListener(ILoginListener listener) { loginListener = listener; return this; }
    public TorsaTo setSwitchAccountListener(ISwitchAccountListener listener) { switchAccountListener = listener; return this; }
    public TorsaTo setLogoutListener(ILogoutListener listener) { logoutListener = listener; return this; }
    public TorsaTo setPayListener(IPayListener listener) { payListener = listener; return this; }
    public TorsaTo setExitListener(IExitListener listener) { exitListener = listener; return this; }
    public TorsaTo setAdBannerListener(IAdBannerListener listener) { adBannerListener = listener; return this; }
    public TorsaTo setAdVideoListener(IAdVideoListener listener) { adVideoListener = listener; return this; }
    public IAdBannerListener getAdBannerListener() { return adBannerListener; }
    public IAdVideoListener getAdVideoListener() { return adVideoListener; }

    /** Reads the settings, reports to the init listener and, once read, runs the AFTER_INIT plug-ins. */
    public void init(Activity activity, String appId, String appKey) {
        Log.i(TAG, "init appId=" + appId);
        Properties read = new Properties();
        try (InputStream in = activity.getAssets().open(SETTINGS)) {
            read.load(in);
        } catch (IOException e) {
            settings = null;
            initListener.onFailed("channel settings unreadable: " + e.getMessage());
            return;
        }
        settings = read;
        initListener.onSuccess();
        PluginUtils.getInstance().invokePlugin(PluginNode.AFTER_INIT, activity);
    }

    /** For tests only: overrides one setting (named as in torsato.properties) until the next init. */
    public void setSetting(String key, String value) {
        settings.setProperty(key, value);
    }

    /** For tests only: makes billing answer paid. Nothing in the app or its runs calls it. */
    public void setBillingPays(boolean pays) {
        billingPays = pays;
    }

    private String setting(String key) {
        return settings == null ? null : settings.getProperty(key);
    }

    private int intSetting(String key) {
        String value = setting(key);
        return value == null ? 0 : Integer.parseInt(value.trim());
    }

    public int getChannelId() { return intSetting("channel_id"); }
    public int getThirdChannelId() { return intSetting("third_channel_id"); }
    public String getChannelName() { return setting("channel_name"); }
    public String getCustomParams(String key) { return setting("custom." + key); }
    public boolean isChannelHasExitDialog() { return Boolean.parseBoolean(setting("has_exit_dialog")); }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void login(Activity activity) {
        showSignIn(activity, false);
    }

    /** Supports EXTEND_SWITCH_ACCOUNT (the sign-in dialog, reported to the switch-account listener). */
    public boolean callExtendApi(Activity activity, int type) {
        Log.i(TAG, "callExtendApi " + type);
        if (type != EXTEND_SWITCH_ACCOUNT) {
            return false;
        }
        showSignIn(activity, true);
        return true;
    }

    private void showSignIn(Activity activity, final boolean switching) {
        final EditText name = new EditText(activity);
        name.setHint("user name");
        new AlertDialog.Builder(activity)
                .setTitle(switching ? "Switch account" : "Sign in")
                .setView(name)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        signIn(name.getText().toString().trim(), switching);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i(TAG, "sign-in cancelled");
                        if (switching) switchAccountListener.onCancel(); else loginListener.onCancel();
                    }
                })
                .show();
    }

    private void signIn(String username, boolean switching) {
        if (username.isEmpty()) {
            Log.i(TAG, "sign-in failed: empty user name");
            if (switching) switchAccountListener.onFailed("empty user name"); else loginListener.onFailed("empty user name");
            return;
        }
        String token = UUID.randomUUID().toString();
        userInfo = new UserInfo(getChannelId() + "_" + Integer.toHexString(username.hashCode()), username, token,
                getChannelName() + ":" + token, "signed in as " + username);
        Log.i(TAG, "signed in " + userInfo.getUid());
        if (switching) switchAccountListener.onSuccess(userInfo); else loginListener.onSuccess(userInfo);
    }

    public void logout(Activity activity) {
        if (userInfo == null) {
            logoutListener.onFailed("not signed in");
            return;
        }
        Log.i(TAG, "signed out " + userInfo.getUid());
        userInfo = null;
        logoutListener.onSuccess();
    }

    /** Billing answers unpaid (onFailed), unless a test has called setBillingPays(true). */
    public void pay(Activity activity, OrderInfo orderInfo, RoleInfo roleInfo) {
        Log.i(TAG, "pay " + orderInfo + " " + roleInfo);
        if (billingPays) {
            payListener.onSuccess(orderInfo.getSdkOrderId(), orderInfo.getCpOrderId(), "");
        } else {
            payListener.onFailed(orderInfo.getCpOrderId(), "unpaid");
        }
    }

    public void enterGame(Activity activity, RoleInfo roleInfo) { Log.i(TAG, "enterGame " + roleInfo); }
    public void createNewRole(Activity activity, RoleInfo roleInfo) { Log.i(TAG, "createNewRole " + roleInfo); }
    public void roleLevelUp(Activity activity, RoleInfo roleInfo) { Log.i(TAG, "roleLevelUp " + roleInfo); }

    /** With the channel's own exit dialog (settings), asks first; otherwise exits at once. */
    public void exit(Activity activity) {
        if (!isChannelHasExitDialog()) {
            exitListener.onSuccess();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(getChannelName())
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        exitListener.onSuccess();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        exitListener.onFailed("cancelled");
                    }
                })
                .show();
    }

    public void onCreate(Activity activity) { Log.d(TAG, "onCreate"); }
    public void onStart(Activity activity) { Log.d(TAG, "onStart"); }
    public void onResume(Activity activity) { Log.d(TAG, "onResume"); }
    public void onPause(Activity activity) { Log.d(TAG, "onPause"); }
    public void onStop(Activity activity) { Log.d(TAG, "onStop"); }
    public void onRestart(Activity activity) { Log.d(TAG, "onRestart"); }
    public void onNewIntent(Activity activity, Intent intent) { Log.d(TAG, "onNewIntent " + intent); }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
        PluginUtils.getInstance().invokePlugin(PluginNode.ON_DESTROY, activity);
    }
}
