/*
 * Turns JSON text from the ad server into ViewData, BidResponse, InitConfig and GameInfo objects.
 * Each method first passes its input text through ManifestReader.isValid. It then reads fields
 * with the opt getters, so a missing key yields 0, an empty string or null rather than an error.
 * Any exception, including one from a null argument, is printed and the method returns null, as it
 * also does when the validity check fails. parseResponse hands its "data" object to parseAdConfig,
 * and parseResponseData hands the text of its "data" object to parseViewData.
 */
package com.bridetra.alone.ssp.core;

import android.text.TextUtils;

import com.bridetra.alone.ssp.data.ViewData;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdJsonParser {

	/**
	 * Copies a flat ad description key by key into a new ViewData. An absent key gives 0 for ints,
	 * "" for strings and null for arrays and objects; for example, a body with no "close" key
	 * leaves close at 0.
	 */
	public static ViewData parseViewData(String jsonData) {
		try {

			if (ManifestReader.isValid(jsonData)) {

				JSONObject root = new JSONObject(jsonData);
				ViewData viewData = new ViewData();

				viewData.setShowType(root.optInt("showType"));
				viewData.setBtype(root.optInt("btype"));
				viewData.setResUrl(root.optString("resUrl"));
				viewData.setPicWidth(root.optInt("picWidth"));
				viewData.setPicHeight(root.optInt("picHeight"));
				viewData.setJumpAction(root.optString("jumpAction"));
				viewData.setTitle(root.optString("title"));
				viewData.setSubTitle(root.optString("subTitle"));
				viewData.setClickThrut(root.optInt("clickThrut"));
				viewData.setClose(root.optInt("close"));
				viewData.setShowTime(root.optInt("showTime"));
				viewData.setDes(root.optString("des"));
				viewData.setBidId(root.optString("bidId"));
				viewData.setNurls(root.optJSONArray("nurls"));
				viewData.setCurls(root.optJSONArray("curls"));
				viewData.setImpTrack(root.optString("impTrack"));
				viewData.setClkTrack(root.optString("clkTrack"));
				viewData.setAppStatus(root.optInt("appStatus"));
				viewData.setUserStatus(root.optInt("userStatus"));
				viewData.setCid(root.optString("cid"));
				viewData.setApk(root.optJSONObject("apk"));

				// These two keys start with a capital letter unlike the rest, and JSONObject
				// lookups are case sensitive, so "incentiveVideoUrl" would not be found.
				viewData.setIncentiveVideoUrl(root
						.optString("IncentiveVideoUrl"));
				viewData.setIncentiveImgUrl(root.optString("IncentiveImgUrl"));

				viewData.setHtmlCode(root.optString("htmlCode"));

				viewData.setExt(root.optString("ext"));

				// 视频相关参数
				viewData.setStartPlayTrack(root
						.optJSONArray("startPlayTrack"));
				viewData.setFinishPlayTrack(root
						.optJSONArray("finishPlayTrack"));
				viewData.setVideoPageType(root.optInt("videoPageType"));
				viewData.setClose_postion(root.optInt("close_postion"));
				viewData.setDsp(root.optString("dsp"));

				return viewData;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds the init response from the top-level code and msg plus an InitConfig from "data". If
	 * "data" is absent, optJSONObject gives null, parseAdConfig fails on obj.toString() inside its
	 * own try and returns null, so this still returns a response whose config is null.
	 */
	public static BidResponse parseResponse(String jsonData) {

		try {
			if (ManifestReader.isValid(jsonData)) {

				JSONObject root = new JSONObject(jsonData);

				BidResponse response = new BidResponse();

				response.setCode(root.optInt("code"));
				response.setMsg(root.optString("msg"));
				response.setInitData(parseAdConfig(root.optJSONObject("data")));

				return response;
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

		return null;
	}


	/**
	 * Unlike parseResponse, a missing "data" key throws on toString() in this method's own try, so
	 * the whole result is null instead of a response with null view data.
	 */
	public static BidResponse parseResponseData(String jsonData) {

		try {
			if (ManifestReader.isValid(jsonData)) {

				JSONObject root = new JSONObject(jsonData);

				BidResponse response = new BidResponse();

				response.setCode(root.optInt("code"));
				response.setMsg(root.optString("msg"));
				// The nested object is turned back into text because parseViewData only accepts a
				// string.
				response.setViewData(parseViewData(root.optJSONObject("data").toString()));

				return response;
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

		return null;
	}

	/**
	 * Returns "" when "msg" is absent, and null when the text fails the validity check or cannot
	 * be parsed.
	 */
	public static String parseMessage(String jsonData) {

		try {
			if (ManifestReader.isValid(jsonData)) {
				JSONObject root = new JSONObject(jsonData);
				return root.optString("msg");
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

		return null;
	}

	/**
	 * Reads the status flags, keepTimes and token, then the supplier ids under "dsp". A null obj
	 * throws on toString() and is caught, giving null.
	 */
	public static InitConfig parseAdConfig(JSONObject obj) {

		try {
			if (ManifestReader.isValid(obj.toString())) {
				JSONObject data = new JSONObject(obj.toString());
				InitConfig initConfig = new InitConfig();

				initConfig.setAppStatus(data.optInt("appStatus"));
				initConfig.setUserStatus(data.optInt("userStatus"));
				initConfig.setKeepTimes(data.optJSONArray("keepTimes"));
				initConfig.setOneKeyToken(data.optString("oneKeyToken"));

				// dsp对象
				JSONObject dsp = data.optJSONObject("dsp");
				// Each supplier array is optional; without a "dsp" object every supplier id and
				// key stays null.
				if (dsp != null) {
					JSONArray yumi = dsp.optJSONArray("yumi");
					// key只在尚未设置时取用
					if (yumi != null && yumi.length() > 0) {
						for (int i = 0; i < yumi.length(); i++) {
							JSONObject item = yumi.optJSONObject(i);
							if (item != null) {
								if (TextUtils.isEmpty(initConfig.getYumiAppKey())) {
									initConfig.setYumiAppKey(item
											.optString("dsp_app_key"));
								}
								// An item without "show_type" gets "-1", which matches no branch,
								// so it can only contribute the yumi key.
								String showType = item.optString("show_type",
										"-1");
								// A repeated show_type overwrites the earlier id; two items with
								// show_type "1" leave the second item's dsp_app_id. The key, by
								// contrast, keeps the first non-empty value.
								if ("0".equals(showType)) {
									initConfig.setYumiAppIdShow0(item
											.optString("dsp_app_id"));
								} else if ("1"
										.equals(showType)) {
									initConfig.setYumiAppIdShow1(item
											.optString("dsp_app_id"));
								} else if ("2"
										.equals(showType)) {
									initConfig.setYumiAppIdShow2(item
											.optString("dsp_app_id"));
								} else if ("4"
										.equals(showType)) {
									initConfig.setYumiAppIdShow4(item
											.optString("dsp_app_id"));
								} else if ("3"
										.equals(showType)) {
									initConfig.setYumiAppIdShow3(item
											.optString("dsp_app_id"));
								}

							}
						}
					}
					// Wanzhuan has no key field and no branch for show_type "3", so such items set
					// nothing.
					JSONArray wanzhuan = dsp.optJSONArray("wanzhuan");
					if (wanzhuan != null && wanzhuan.length() > 0) {
						for (int i = 0; i < wanzhuan.length(); i++) {
							JSONObject item = wanzhuan.optJSONObject(i);
							if (item != null) {
								String showType = item.optString("show_type",
										"-1");
								if ("0".equals(showType)) {
									initConfig.setWanzhuanAppIdShow0(item
											.optString("dsp_app_id"));
								} else if ("1"
										.equals(showType)) {
									initConfig.setWanzhuanAppIdShow1(item
											.optString("dsp_app_id"));
								} else if ("2"
										.equals(showType)) {
									initConfig.setWanzhuanAppIdShow2(item
											.optString("dsp_app_id"));
								} else if ("4"
										.equals(showType)) {
									initConfig.setWanzhuanAppIdShow4(item
											.optString("dsp_app_id"));
								}
							}
						}
					}
					
					// Every lanmei item overwrites the key, so with several items the last one's
					// dsp_app_key wins; hemedia below behaves the same.
					JSONArray lanmei = dsp.optJSONArray("lanmei");
					if (lanmei != null && lanmei.length() > 0) {
						for (int i = 0; i < lanmei.length(); i++) {
							JSONObject item = lanmei.optJSONObject(i);
							if (item != null) {
								item.optString("show_type", "-1");
								initConfig.setLanmeiAppKey(item
										.optString("dsp_app_key"));
								
							}
						}
					}
					
					JSONArray hemedia = dsp.optJSONArray("hemedia");
					if (hemedia != null && hemedia.length() > 0) {
						for (int i = 0; i < hemedia.length(); i++) {
							JSONObject item = hemedia.optJSONObject(i);
							if (item != null) {
								item.optString("show_type", "-1");
								initConfig.setHemediaAppKey(item
										.optString("dsp_app_key"));
								
							}
						}
					}
					

				}

				return initConfig;
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

		return null;
	}

	/**
	 * Reads a game entry from an already parsed object. A few keys are all lowercase ("gameid",
	 * "versioncode", "versionname", "gamedesc"), and size is a long that is 0 when absent. A null
	 * json throws on toString() and is caught, giving null.
	 */
	public static GameInfo parseGameInfo(JSONObject json) {

		try {
			if (ManifestReader.isValid(json.toString())) {
				GameInfo gameInfo = new GameInfo();

				gameInfo.setIcon(json.optString("icon"));
				gameInfo.setGameId(json.optString("gameid"));
				gameInfo.setName(json.optString("name"));

				gameInfo.setDownUrl(json.optString("downUrl"));

				gameInfo.setPackageName(json.optString("packageName"));
				gameInfo.setSize(json.optLong("size"));
				gameInfo.setVersionCode(json
						.optString("versioncode"));

				gameInfo.setVersionName(json
						.optString("versionname"));

				gameInfo.setFileName(json
						.optString("fileName"));

				gameInfo.setGameDesc(json.optString("gamedesc"));
				return gameInfo;
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

		return null;
	}

}
