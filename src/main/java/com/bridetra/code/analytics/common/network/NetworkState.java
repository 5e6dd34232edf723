/*
 * Reads the active network from the ConnectivityManager of the context that AppUtils holds, so
 * Report.init must have run first. isAvailable only checks for a connected network, and
 * getCurrentNet ranks the kind of network as a NET value, whose ordinal order lets callers compare
 * it with a minimum network such as RecordConfig's.
 */
package com.bridetra.code.analytics.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.bridetra.code.analytics.common.NET;

/**
 * The active network, from the ConnectivityManager of the context Report.init kept.
 */
public class NetworkState {

    /**
     * Null when the device has no active network, and both callers handle that case.
     */
    private static NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) AppUtils.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    public static boolean isAvailable() {
        NetworkInfo info = activeNetwork();
        // A network can be active but not yet connected, for example while it is still connecting,
        // and then this answers false.
        return info != null && info.isConnected();
    }

    /** Wi-Fi and Ethernet rank as NET_WIFI; mobile networks by generation; anything else is NET_DEFAULT. */
    public static NET getCurrentNet() {
        NetworkInfo info = activeNetwork();
        if (info == null) {
            return NET.NET_DEFAULT;
        }
        int type = info.getType();
        if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET) {
            return NET.NET_WIFI;
        }
        // Any type other than Wi-Fi, Ethernet or mobile, such as Bluetooth or VPN, ranks lowest.
        if (type != ConnectivityManager.TYPE_MOBILE) {
            return NET.NET_DEFAULT;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return NET.NET_DEFAULT;
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NET.NET_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case TelephonyManager.NETWORK_TYPE_NR:
                return NET.NET_4G;
            // Every mobile subtype not listed above lands here, for example HSPA or UMTS, and
            // ranks as NET_3G.
            default:
                return NET.NET_3G;
        }
    }
}
