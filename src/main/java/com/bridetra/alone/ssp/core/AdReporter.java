/*
 * A singleton that sends one analytics log for each ad outcome. Each log is tagged with the
 * supplier's id for the ad slot type and with the site id stored for that type. loadAppIds fills
 * the supplier ids from AdConfig and has to run first. Before it runs, the wanzhuan and yumi ids
 * are null, while the site ids and the lanmei and hemedia keys start as "". The static reportTypeN
 * helpers fix the type to 0, 1, 2 or 4 on the shared instance.
 */
package com.bridetra.alone.ssp.core;

import android.content.Context;

import com.bridetra.code.analytics.ReportAPI;

import java.util.HashMap;

public class AdReporter {

	// 单例
	private static AdReporter instance;

	/**
	 * Site ids per slot type, changed only through the setters below; each is "" until set.
	 */
	private String siteIdType0 = "";
	private String siteIdType1 = "";
	private String siteIdType2 = "";
	private String siteIdType4 = "";
	private String wanzhuanAppId0;
	private String wanzhuanAppId1;
	private String wanzhuanAppId2;
	private String wanzhuanAppId4;
	private String wanzhuanAppKey;
	private String yumiAppId0;
	private String yumiAppId1;
	private String yumiAppKey;
	private String yumiAppId2;
	private String yumiAppId4;
	private String lanmeiAppKey = "";
	private String hemediaAppKey = "";

	private AdReporter() {

	}

	/**
	 * 加载配置
	 *
	 * @param context
	 */
	public void loadAppIds(Context context) {
		wanzhuanAppId0 = AdConfig.getWanzhuanAppId0(context);
		wanzhuanAppId1 = AdConfig.getWanzhuanAppId1(context);
		wanzhuanAppId2 = AdConfig.getWanzhuanAppId2(context);
		wanzhuanAppId4 = AdConfig.getWanzhuanAppId4(context);
		wanzhuanAppKey = AdConfig.getWanzhuanAppKey(context);
		yumiAppId0 = AdConfig.getYumiAppId0(context);
		yumiAppId1 = AdConfig.getYumiAppId1(context);
		yumiAppKey = AdConfig.getYumiAppKey(context);
		yumiAppId2 = AdConfig.getYumiAppId2(context);
		yumiAppId4 = AdConfig.getYumiAppId4(context);
		lanmeiAppKey = AdConfig.getLanmeiAppKey(context);
		hemediaAppKey = AdConfig.getHemediaAppKey(context);
	}

	// 单例模式
	public static synchronized AdReporter getInstance() {
		if (instance == null) {
			instance = new AdReporter();
		}
		return instance;
	}

	public void setSiteIdType0(String siteIdType0) {
		this.siteIdType0 = siteIdType0;
	}

	public void setSiteIdType1(String siteIdType1) {
		this.siteIdType1 = siteIdType1;
	}

	public void setSiteIdType2(String siteIdType2) {
		this.siteIdType2 = siteIdType2;
	}

	public void setSiteIdType4(String siteIdType4) {
		this.siteIdType4 = siteIdType4;
	}

	public static void reportType0(String supplier, boolean success) {
		getInstance().reportEvent(supplier, success, 0);
	}

	public static void reportType2(String supplier, boolean success) {
		getInstance().reportEvent(supplier, success, 2);
	}

	public static void reportType4(String supplier, boolean success) {
		getInstance().reportEvent(supplier, success, 4);
	}

	public static void reportType1(String supplier, boolean success) {
		getInstance().reportEvent(supplier, success, 1);
	}

	/**
	 * Chooses siteId by type and adId by supplier, then logs both with the supplier name and a "1"
	 * or "0" success flag under "adsdkclient". For example, reportType4("lanmei", true) sends
	 * ad_id lanmeiAppKey, siteid siteIdType4 and success "1". Hemedia and lanmei use one key for
	 * every type, while wanzhuan and yumi have an id per type. Type 3, any other type or an
	 * unlisted supplier leaves both values as "".
	 */
	public void reportEvent(String supplier, boolean success, int type) {

		String siteId = "";
		String adId = "";

		if (type == 0) {
			siteId = siteIdType0;
			if ("wanzhuan".equals(supplier)) {
				adId = wanzhuanAppId0;
			} else if ("yumi".equals(supplier)) {
				adId = yumiAppId0;
			} else if ("hemedia".equals(supplier)) {
				adId = hemediaAppKey;
			} else if ("lanmei".equals(supplier)) {
				adId = lanmeiAppKey;
			}
		} else if (type == 1) {
			siteId = siteIdType1;
			if ("wanzhuan".equals(supplier)) {
				adId = wanzhuanAppId1;
			} else if ("yumi".equals(supplier)) {
				adId = yumiAppId1;
			} else if ("hemedia".equals(supplier)) {
				adId = hemediaAppKey;
			} else if ("lanmei".equals(supplier)) {
				adId = lanmeiAppKey;
			}
		} else if (type == 2) {
			siteId = siteIdType2;
			if ("wanzhuan".equals(supplier)) {
				adId = wanzhuanAppId2;
			} else if ("yumi".equals(supplier)) {
				adId = yumiAppId2;
			} else if ("hemedia".equals(supplier)) {
				adId = hemediaAppKey;
			} else if ("lanmei".equals(supplier)) {
				adId = lanmeiAppKey;
			}
		} else if (type == 4) {
			siteId = siteIdType4;
			if ("wanzhuan".equals(supplier)) {
				adId = wanzhuanAppId4;
			} else if ("yumi".equals(supplier)) {
				adId = yumiAppId4;
			} else if ("hemedia".equals(supplier)) {
				adId = hemediaAppKey;
			} else if ("lanmei".equals(supplier)) {
				adId = lanmeiAppKey;
			}
		}
		// HashMap accepts null values, so a wanzhuan or yumi id read before loadAppIds goes into
		// the params as null.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("ad_id", adId);
		params.put("siteid", siteId);
		params.put("ad_supplier", supplier);
		params.put("success", success ? "1" : "0");
		ReportAPI.addLogPromptly("adsdkclient", params);

	}

}
