/* Stand-in for the Uniplay ad SDK's splash listener (com.uniplay.adsdk.SplashAdListener). */
package com.uniplay.adsdk;

public interface SplashAdListener {
    void onSplashAdShow();

    void onSplashAdFailed(String msg);

    void onSplashAdDismiss();

    void onSplashAdClick();
}
