/*
 * Holds one parsed ad for the own popups: BannerFactory and FullScreenFactory read resUrl, bidId,
 * nurls and showTime to show it, and PopupHelper.click reads curls, apk and jumpAction to act on a
 * tap. Each field has a plain setter and no checks, so ints default to 0 and references to null
 * until the parser sets them.
 */
package com.bridetra.alone.ssp.data;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One ad as the ad server answers it (filled by AdJsonParser.parseViewData).
 */
public class ViewData {
    private int showType;
    private int btype;
    /**
     * The image URL that BannerFactory.loadImage hands to AdLoader; a failed load dismisses the
     * popup and reports onFailed(10100).
     */
    private String resUrl;
    private int picWidth;
    private int picHeight;
    /**
     * Opened with ACTION_VIEW in a new task on a tap, but only when apk yields no download URL and
     * this text is non-empty.
     */
    private String jumpAction;
    private String title;
    private String subTitle;
    private int clickThrut;
    private int close;
    /**
     * Seconds: FullScreenFactory turns 3 into a 3000 ms close delay and treats 0 or less as unset,
     * falling back to ShowTimeStore.
     */
    private int showTime;
    private String des;
    /**
     * Passed to ViewClickListener.onSuccess once the image is shown.
     */
    private String bidId;
    /**
     * Shown-tracking URLs, each requested by GET once the image has loaded; null or empty means no
     * requests.
     */
    private JSONArray nurls;
    /**
     * Click-tracking URLs that PopupHelper.click requests before it starts the download or the
     * jump.
     */
    private JSONArray curls;
    private String impTrack;
    private String clkTrack;
    private int appStatus;
    private int userStatus;
    private String cid;
    /**
     * App JSON parsed by AdJsonParser.parseGameInfo on a tap; a non-empty download URL there
     * starts DownloadServices instead of the jumpAction.
     */
    private JSONObject apk;
    private String incentiveVideoUrl;
    private String incentiveImgUrl;
    private String htmlCode;
    private String ext;
    private JSONArray startPlayTrack;
    private JSONArray finishPlayTrack;
    private int videoPageType;
    private int close_postion;
    private String dsp;

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getBtype() {
        return btype;
    }

    public void setBtype(int btype) {
        this.btype = btype;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
    }

    public String getJumpAction() {
        return jumpAction;
    }

    public void setJumpAction(String jumpAction) {
        this.jumpAction = jumpAction;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setClickThrut(int clickThrut) {
        this.clickThrut = clickThrut;
    }

    public void setClose(int close) {
        this.close = close;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getBidId() {
        return bidId;
    }

    public void setBidId(String bidId) {
        this.bidId = bidId;
    }

    public JSONArray getNurls() {
        return nurls;
    }

    public void setNurls(JSONArray nurls) {
        this.nurls = nurls;
    }

    public JSONArray getCurls() {
        return curls;
    }

    /**
     * Keeps the array by reference, so later edits to it change what a tap requests.
     */
    public void setCurls(JSONArray curls) {
        this.curls = curls;
    }

    public void setImpTrack(String impTrack) {
        this.impTrack = impTrack;
    }

    public void setClkTrack(String clkTrack) {
        this.clkTrack = clkTrack;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public JSONObject getApk() {
        return apk;
    }

    public void setApk(JSONObject apk) {
        this.apk = apk;
    }

    public String getIncentiveVideoUrl() {
        return incentiveVideoUrl;
    }

    public void setIncentiveVideoUrl(String incentiveVideoUrl) {
        this.incentiveVideoUrl = incentiveVideoUrl;
    }

    public void setIncentiveImgUrl(String incentiveImgUrl) {
        this.incentiveImgUrl = incentiveImgUrl;
    }

    public void setHtmlCode(String htmlCode) {
        this.htmlCode = htmlCode;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setStartPlayTrack(JSONArray startPlayTrack) {
        this.startPlayTrack = startPlayTrack;
    }

    public void setFinishPlayTrack(JSONArray finishPlayTrack) {
        this.finishPlayTrack = finishPlayTrack;
    }

    public void setVideoPageType(int videoPageType) {
        this.videoPageType = videoPageType;
    }

    public void setClose_postion(int close_postion) {
        this.close_postion = close_postion;
    }

    public String getDsp() {
        return dsp;
    }

    public void setDsp(String dsp) {
        this.dsp = dsp;
    }
}
