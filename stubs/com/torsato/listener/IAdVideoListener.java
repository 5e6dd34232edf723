/* Stand-in for the channel SDK's (com.torsato) video ad listener; the ad plug-in reports to it. */
package com.torsato.listener;

public interface IAdVideoListener {
    void onPlayComplete();

    void onPlayFailed(String errorMsg);

    void onClicked();

    void onClosed();
}
