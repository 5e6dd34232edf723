package com.bridetra.alone.ssp.listener;

/**
 * Events of a shown ad: onClick(1) closed, onClick(2) clicked; onSuccess with the bid id once shown;
 * onFailed with an error code.
 */
public interface ViewClickListener {
    void onClick(int type);

    void onSuccess(String bidId);

    void onFailed(int errorCode);
}
