/*
 * Stand-in for the ad network that HemediaAdManager drives (com.hemedia.sdk): not the SDK. init keeps
 * the app key; its ads fail with "not initialised" until then.
 */
package com.hemedia.sdk;

import android.content.Context;

public class HeAdSdk {
    static String appKey;

    public static void init(Context context, String key) {
        appKey = key;
    }
}
