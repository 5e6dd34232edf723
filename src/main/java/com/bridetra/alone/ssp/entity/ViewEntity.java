/*
 * Plain holder of one placement's settings; setters take any value without checks, so the ints
 * start at 0 and videoClick at null until set.
 */
package com.bridetra.alone.ssp.entity;

import com.bridetra.alone.ssp.VideoClick;

/**
 * One ad placement: its type (0 banner, 1 interstitial, 2 splash, 4 video), direction, seat id and
 * position, and the callback that its ad view reports to.
 */
public class ViewEntity {
    private int type;
    /**
     * AdNetworkLoader.requestAd sends a direction under the key direction.
     */
    private int direction;
    private int seatId;
    private int postion;
    /**
     * AdNetworkLoader.requestAd sends the same-named AdRequestParams values under the keys
     * adDataType and adDataClick.
     */
    private int adDataType;
    private int adDataClick;
    /**
     * The placement's callback; a CallBackListener is one such VideoClick, adding onReady,
     * onComplete and onFailMsg.
     */
    private VideoClick videoClick;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getSeatId() {
        return seatId;
    }

    public void setSeatId(int seatId) {
        this.seatId = seatId;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public int getAdDataType() {
        return adDataType;
    }

    public void setAdDataType(int adDataType) {
        this.adDataType = adDataType;
    }

    public int getAdDataClick() {
        return adDataClick;
    }

    public void setAdDataClick(int adDataClick) {
        this.adDataClick = adDataClick;
    }

    public void setVideoClick(VideoClick videoClick) {
        this.videoClick = videoClick;
    }
}
