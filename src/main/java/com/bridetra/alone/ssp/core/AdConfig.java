/*
 * Stores each value under a fixed key in the app's private "bridetra_ad_config" preferences file,
 * one key per network and show type. The put, get and prefs helpers do all the file access. Writes
 * go through apply(), so they reach disk asynchronously while later reads in the same process
 * already see the new value. Every getter returns "" for a key never stored, so callers such as
 * HemediaAdManager use TextUtils.isEmpty to detect an unconfigured network.
 */
package com.bridetra.alone.ssp.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The networks' ids and keys that the init answer gives, kept per app in SharedPreferences.
 * setXxxAppIdShowN stores the id of show type N (0 banner, 1 interstitial, 2 splash, 3, 4 video)
 * that getXxxAppIdN reads.
 */
public class AdConfig {
	private static final String PREFS = "bridetra_ad_config";

	/**
	 * Opens a separate editor for each value, so storing several ids costs one apply each.
	 */
	private static void put(Context context, String name, String value) {
		prefs(context).edit().putString(name, value).apply();
	}

	private static String get(Context context, String name) {
		// The default of "" rather than null lets callers test for emptiness without a null check.
		return prefs(context).getString(name, "");
	}

	private static SharedPreferences prefs(Context context) {
		// MODE_PRIVATE keeps the file readable only by this app. Within a process,
		// getSharedPreferences returns the same cached instance for the same name.
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static void setWanzhuanAppIdShow0(Context context, String id) {
		put(context, "wanzhuan_0", id);
	}

	public static void setWanzhuanAppIdShow1(Context context, String id) {
		put(context, "wanzhuan_1", id);
	}

	public static void setWanzhuanAppIdShow2(Context context, String id) {
		put(context, "wanzhuan_2", id);
	}

	public static void setWanzhuanAppIdShow4(Context context, String id) {
		put(context, "wanzhuan_4", id);
	}

	public static String getWanzhuanAppId0(Context context) {
		return get(context, "wanzhuan_0");
	}

	public static String getWanzhuanAppId1(Context context) {
		return get(context, "wanzhuan_1");
	}

	public static String getWanzhuanAppId2(Context context) {
		return get(context, "wanzhuan_2");
	}

	public static String getWanzhuanAppId4(Context context) {
		return get(context, "wanzhuan_4");
	}

	/**
	 * The init answer carries no wanzhuan key, so nothing stores one and this reads "".
	 */
	public static String getWanzhuanAppKey(Context context) {
		return get(context, "wanzhuan_key");
	}

	public static void setYumiAppKey(Context context, String key) {
		put(context, "yumi_key", key);
	}

	public static String getYumiAppKey(Context context) {
		return get(context, "yumi_key");
	}

	public static void setYumiAppIdShow0(Context context, String id) {
		put(context, "yumi_0", id);
	}

	public static void setYumiAppIdShow1(Context context, String id) {
		put(context, "yumi_1", id);
	}

	public static void setYumiAppIdShow2(Context context, String id) {
		put(context, "yumi_2", id);
	}

	/**
	 * Type 3 is stored for yumi only; wanzhuan has no type 3 key.
	 */
	public static void setYumiAppIdShow3(Context context, String id) {
		put(context, "yumi_3", id);
	}

	public static void setYumiAppIdShow4(Context context, String id) {
		put(context, "yumi_4", id);
	}

	public static String getYumiAppId0(Context context) {
		return get(context, "yumi_0");
	}

	public static String getYumiAppId1(Context context) {
		return get(context, "yumi_1");
	}

	public static String getYumiAppId2(Context context) {
		return get(context, "yumi_2");
	}

	public static String getYumiAppId4(Context context) {
		return get(context, "yumi_4");
	}

	public static void setHemediaAppKey(Context context, String key) {
		put(context, "hemedia_key", key);
	}

	public static String getHemediaAppKey(Context context) {
		return get(context, "hemedia_key");
	}

	/**
	 * Lanmei, like hemedia, has a single app key here and no per-type ids.
	 */
	public static void setLanmeiAppKey(Context context, String key) {
		put(context, "lanmei_key", key);
	}

	public static String getLanmeiAppKey(Context context) {
		return get(context, "lanmei_key");
	}
}
