/*
 * A mutable holder for the configuration parsed from the init response: status flags, a token, the
 * keepTimes array and per-supplier app ids and keys. AdJsonParser.parseAdConfig fills the status,
 * token, keepTimes and supplier fields. Mode, limit, interval, retryCount, timeout and maxCount
 * are not set there and stay 0 unless other code sets them.
 */
package com.bridetra.alone.ssp.core;

import org.json.JSONArray;

public class InitConfig {
	private int mode;
	private int limit;
	private int interval;
	private int retryCount;
	private int timeout;
	private int maxCount;
	/**
	 * The default of 1 only lasts until parseAdConfig runs, because it always overwrites both
	 * statuses with optInt; an absent key then gives 0, not 1.
	 */
	private int appStatus = 1;// 应用状态
	private int userStatus = 1;// 用户状态
	private String oneKeyToken = "";

	/**
	 * Null when the response has no "keepTimes" array.
	 */
	private JSONArray keepTimes;

	/**
	 * Yumi ids are kept for show types 0 to 4, while wanzhuan below has no type 3. Ids are null
	 * until parsed from a matching item.
	 */
	private String yumiAppKey;
	private String yumiAppIdShow0;
	private String yumiAppIdShow1;
	private String yumiAppIdShow2;
	private String yumiAppIdShow4;
	private String yumiAppIdShow3;

	private String wanzhuanAppIdShow0;
	private String wanzhuanAppIdShow1;
	private String wanzhuanAppIdShow2;
	private String wanzhuanAppIdShow4;

	private String lanmeiAppKey;//蓝莓
	
	private String hemediaAppKey;

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getMode() {
		return mode;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public int getLimit() {
		return limit;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public int getInterval() {
		return interval;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	public int getMaxCount() {
		return maxCount;
	}

	public void setAppStatus(int status) {
		this.appStatus = status;
	}

	public int getAppStatus() {
		return appStatus;
	}

	public void setUserStatus(int status) {
		this.userStatus = status;
	}

	public int getUserStatus() {
		return userStatus;
	}

	public String getOneKeyToken() {
		return oneKeyToken;
	}

	public void setOneKeyToken(String oneKeyToken) {
		this.oneKeyToken = oneKeyToken;
	}

	public JSONArray getKeepTimes() {
		return keepTimes;
	}

	public void setKeepTimes(JSONArray keepTimes) {
		this.keepTimes = keepTimes;
	}

	public String getYumiAppKey() {
		return yumiAppKey;
	}

	public void setYumiAppKey(String yumiAppKey) {
		this.yumiAppKey = yumiAppKey;
	}

	public String getYumiAppIdShow0() {
		return yumiAppIdShow0;
	}

	public void setYumiAppIdShow0(String yumiAppIdShow0) {
		this.yumiAppIdShow0 = yumiAppIdShow0;
	}

	public String getYumiAppIdShow1() {
		return yumiAppIdShow1;
	}

	public void setYumiAppIdShow1(String yumiAppIdShow1) {
		this.yumiAppIdShow1 = yumiAppIdShow1;
	}

	public String getYumiAppIdShow2() {
		return yumiAppIdShow2;
	}

	public void setYumiAppIdShow2(String yumiAppIdShow2) {
		this.yumiAppIdShow2 = yumiAppIdShow2;
	}

	public String getYumiAppIdShow4() {
		return yumiAppIdShow4;
	}

	public void setYumiAppIdShow4(String yumiAppIdShow4) {
		this.yumiAppIdShow4 = yumiAppIdShow4;
	}

	public String getYumiAppIdShow3() {
		return yumiAppIdShow3;
	}

	public void setYumiAppIdShow3(String yumiAppIdShow3) {
		this.yumiAppIdShow3 = yumiAppIdShow3;
	}

	public String getWanzhuanAppIdShow0() {
		return wanzhuanAppIdShow0;
	}

	public void setWanzhuanAppIdShow0(String wanzhuanAppIdShow0) {
		this.wanzhuanAppIdShow0 = wanzhuanAppIdShow0;
	}

	public String getWanzhuanAppIdShow1() {
		return wanzhuanAppIdShow1;
	}

	public void setWanzhuanAppIdShow1(String wanzhuanAppIdShow1) {
		this.wanzhuanAppIdShow1 = wanzhuanAppIdShow1;
	}

	public String getWanzhuanAppIdShow2() {
		return wanzhuanAppIdShow2;
	}

	public void setWanzhuanAppIdShow2(String wanzhuanAppIdShow2) {
		this.wanzhuanAppIdShow2 = wanzhuanAppIdShow2;
	}

	public String getWanzhuanAppIdShow4() {
		return wanzhuanAppIdShow4;
	}

	public void setWanzhuanAppIdShow4(String wanzhuanAppIdShow4) {
		this.wanzhuanAppIdShow4 = wanzhuanAppIdShow4;
	}

	public String getLanmeiAppKey() {
		return lanmeiAppKey;
	}

	public void setLanmeiAppKey(String lanmeiAppKey) {
		this.lanmeiAppKey = lanmeiAppKey;
	}

	public String getHemediaAppKey() {
		return hemediaAppKey;
	}

	public void setHemediaAppKey(String hemediaAppKey) {
		this.hemediaAppKey = hemediaAppKey;
	}
}
