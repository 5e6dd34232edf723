/* Stand-in for the Yumi ads SDK's splash listener (com.yumi.android.sdk.ads.self.ads.s). */
package com.yumi.android.sdk.ads.self.ads.s;

public interface SplashADListener {
    void onSplashShow();

    void onSplashFailed(String errorMsg);

    void onSplashClose();

    void onSplashClick();
}
