package com.bridetra.alone.ssp.core;

/**
 * The ad SDK's fixed values: the statuses that let ads be requested, the banner refresh timing and
 * the ad server's addresses.
 */
public class AdConstants {
	public static final String TAG = "BrideTraAd";
	public static final boolean DEBUG = false;

	/** appStatus and userStatus of the init answer: ads are requested only while both are open. */
	public static final int APP_STATUS_OPEN = 1;
	public static final int USER_STATUS_OPEN = 1;

	/** Banner timer: the first request after BANNER_DELAY ms, then a refresh every BANNER_PERIOD ms. */
	public static final long BANNER_DELAY = 0;
	public static final long BANNER_PERIOD = 30 * 1000;

	/** ad_id of the reports that belong to no bid. */
	public static final String DEFAULT_AD_ID = "0";

	/** AdLoader type of a video ad's icon. */
	public static final int VIDEO_AD_TYPE = 4;

	public static final String INIT_URL = "http://ssp.ad.example/sdk/init";
	public static final String AD_URL = "http://ssp.ad.example/sdk/ad";
	public static final String REPORT_URL = "http://ssp.ad.example/sdk/report";
}
