/*
 * Plain holder of the offered app's icon, id, name, download URL, package name, size, versions,
 * file name and description. In this class only downUrl has a getter; every other field can only
 * be set.
 */
package com.bridetra.alone.ssp.core;

/**
 * The app an ad offers (the ad's "apk" object).
 */
public class GameInfo {
	private String icon;
	private String gameId;
	private String name;
	private String downUrl;
	private String packageName;
	/**
	 * A long, so sizes above the int range fit; it stays 0 when never set.
	 */
	private long size;
	private String versionCode;
	private String versionName;
	private String fileName;
	private String gameDesc;

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDownUrl() {
		return downUrl;
	}

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setGameDesc(String gameDesc) {
		this.gameDesc = gameDesc;
	}
}
