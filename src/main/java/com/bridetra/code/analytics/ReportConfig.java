/*
 * Keeps the analytics settings in one process-wide instance. newInstance checks the context and
 * appId and stores a new instance, and getInstance returns it or throws if newInstance has not
 * run. init fills in the package name and debug flag and marks the setup done. Several setters
 * return the instance so calls can be chained, while the crash switch is static and outlives any
 * single instance.
 */
package com.bridetra.code.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.bridetra.code.analytics.common.network.AppUtils;
import com.bridetra.code.analytics.record.RecordConfig;

public class ReportConfig {

	private static ReportConfig reportConfig;
	/** sdk version name */
	public static final String SDK_VERSION = "online_analytic_1.0.0";

	/** sdk version code */
	public static final int SDK_VERSION_INT = 100;

	private final String mAppId;
	private String mBrideTraId = "";
	private String mBaiDuId = "";
	private String mAppChannel = "";
	private String mAppVersion = "";
	private String mAppPackageName="";

	private RecordConfig mLogConfig;

	private boolean debug;

	/**
	 * Static, and nothing here resets it, so it stays true after a later newInstance replaces the
	 * instance.
	 */
	private static boolean isInit = false;

	static final boolean DEBUG = false;

	/**
	 * Static with a default of true, so the setting holds across instances created by newInstance.
	 */
	private static boolean crashOpen = true;

	public static boolean isInit() {
		return isInit;
	}

	private ReportConfig(String appId) {
		mAppId = appId;
	}

	/**
	 * Each call replaces the stored instance, and values set on the earlier one are not carried
	 * over.
	 */
	public static ReportConfig newInstance(Context context, String appId) {
		if (context == null) {
			throw new IllegalArgumentException(
					"init arg 'context' should not be null!");
		}
		if (TextUtils.isEmpty(appId)) {
			throw new IllegalArgumentException("init arg 'appId' should not be null!");
		}
		reportConfig = new ReportConfig(appId);
		return reportConfig;
	}

	public static ReportConfig getInstance() {
		if (reportConfig == null) {
			throw new RuntimeException(
					"should call 'newInstance' with 'context'");
		}
		return reportConfig;
	}

	/**
	 * Writes the package name through the static reference rather than this, so newInstance must
	 * have run first.
	 */
	void init(Context context, boolean debug) {
		reportConfig.mAppPackageName = context.getPackageName();
		setDebug(debug);
		isInit = true;
	}

	public String getAppId() {
		return mAppId;
	}

	public String getReportUrl() {
		return "http://state.report.example/bilog";
	}

	public String getBrideTraId() {
		return mBrideTraId;
	}

	public void setBrideTraId(String bridetraId) {
		this.mBrideTraId = bridetraId;
	}

	public String getBaiDuId() {
		return mBaiDuId;
	}

	public void setBaiDuId(String baiduId) {
		this.mBaiDuId = baiduId;
	}

	public String getAppChannel() {
		return mAppChannel;
	}

	/**
	 * Only a null value falls back to AppUtils; any other stored value, whether set by init or by
	 * setAppPackageName, is returned as it is.
	 */
	public String getAppPackageName() {
		if(mAppPackageName == null)
			return AppUtils.getPackageName();
		return mAppPackageName;
	}

	public ReportConfig setAppChannel(String appChannel) {
		this.mAppChannel = appChannel;
		return this;
	}

	public ReportConfig setAppPackageName(String appPackageName) {
		this.mAppPackageName = appPackageName;
		return this;
	}

	public String getAppVersion() {
		return mAppVersion;
	}

	public ReportConfig setAppVersion(String appVersion) {
		this.mAppVersion = appVersion;
		return this;
	}

	public void setLogConfig(RecordConfig config) {
		mLogConfig = config;
	}

	public RecordConfig getLogConfig() {
		return mLogConfig;
	}

	public boolean isDebug() {
		return debug;
	}

	public ReportConfig setDebug(boolean debug) {
		this.debug = debug;
		return this;
	}
	
	public void setCrashOpen(boolean open) {
		crashOpen = open;
	}
	
	public boolean isCrashOpen() {
		return crashOpen;
	}
}
