/* Stand-in for the Lanmei video SDK's readiness listener (com.lm.listener.OnReadyListenner). */
package com.lm.listener;

public interface OnReadyListenner {
    void onIsReady();

    void onNotReady(String msg);
}
