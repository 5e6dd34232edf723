/* Stand-in for the listener of the ad network that HemediaAdManager drives (com.hemedia.sdk). */
package com.hemedia.sdk;

public interface HeAdListener {
    void onAdShow();

    void onAdFailed(String msg);

    void onAdClick();

    void onAdClose();
}
