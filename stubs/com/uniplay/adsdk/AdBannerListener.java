/* Stand-in for the Uniplay ad SDK's banner listener (com.uniplay.adsdk.AdBannerListener). */
package com.uniplay.adsdk;

public interface AdBannerListener {
    void onAdShow(Object info);

    void onAdError(String msg);

    void onAdClick();
}
