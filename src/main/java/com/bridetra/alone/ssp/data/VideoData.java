/*
 * Holds one cached reward video's values with a getter and setter per field and no checks, so ints
 * start at 0 and references at null until set.
 */
package com.bridetra.alone.ssp.data;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A reward video kept in the cache: the ad it came from and the path of its downloaded file, the
 * video's URL, the placement's direction, and what a tap on it needs (jumpAction, apk, curls).
 */
public class VideoData {
    private String bidId;
    private int btype;
    private String dsp;
    /**
     * Path of the downloaded video file, null until a caller sets it.
     */
    private String filepath;
    private String resUrl;
    private String videoUrl;
    private int direction;
    private String jumpAction;
    /**
     * The ad's app JSON, kept unparsed and by reference, since setApk stores the object it is
     * given.
     */
    private JSONObject apk;
    /**
     * Click-tracking URLs, kept as the JSONArray given; PopupHelper.track requests each by GET and
     * does nothing for null or empty.
     */
    private JSONArray curls;

    public String getBidId() {
        return bidId;
    }

    public void setBidId(String bidId) {
        this.bidId = bidId;
    }

    public int getBtype() {
        return btype;
    }

    public void setBtype(int btype) {
        this.btype = btype;
    }

    public String getDsp() {
        return dsp;
    }

    public void setDsp(String dsp) {
        this.dsp = dsp;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getJumpAction() {
        return jumpAction;
    }

    public void setJumpAction(String jumpAction) {
        this.jumpAction = jumpAction;
    }

    public JSONObject getApk() {
        return apk;
    }

    public void setApk(JSONObject apk) {
        this.apk = apk;
    }

    public JSONArray getCurls() {
        return curls;
    }

    public void setCurls(JSONArray curls) {
        this.curls = curls;
    }
}
