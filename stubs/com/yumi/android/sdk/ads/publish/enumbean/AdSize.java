/* Stand-in for the Yumi ads SDK's banner size (com.yumi.android.sdk.ads.publish.enumbean.AdSize). */
package com.yumi.android.sdk.ads.publish.enumbean;

public enum AdSize {
    BANNER_SIZE_AUTO
}
