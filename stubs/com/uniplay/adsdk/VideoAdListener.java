/* Stand-in for the Uniplay ad SDK's video listener (com.uniplay.adsdk.VideoAdListener). */
package com.uniplay.adsdk;

public interface VideoAdListener {
    void onVideoAdReady();

    void onVideoAdStart();

    void onVideoAdProgress(int progress, int max);

    void onVideoAdFailed(String msg);

    void onVideoAdComplete();

    void onVideoAdClose();
}
