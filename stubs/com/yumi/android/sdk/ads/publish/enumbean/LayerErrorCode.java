/* Stand-in for the Yumi ads SDK's error code (com.yumi.android.sdk.ads.publish.enumbean.LayerErrorCode). */
package com.yumi.android.sdk.ads.publish.enumbean;

public enum LayerErrorCode {
    ERROR_NO_FILL("no ad ready");

    private final String msg;

    LayerErrorCode(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
