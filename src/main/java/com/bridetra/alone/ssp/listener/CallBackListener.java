package com.bridetra.alone.ssp.listener;

import com.bridetra.alone.ssp.VideoClick;

/**
 * Reward video events: ready to play, played to the end, closed or clicked (onClick 1 or 2), failed.
 */
public abstract class CallBackListener extends VideoClick {
    public abstract void onReady();

    public abstract void onComplete();

    public abstract void onFailMsg(String msg);
}
