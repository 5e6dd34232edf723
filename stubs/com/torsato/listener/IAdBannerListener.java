/* Stand-in for the channel SDK's (com.torsato) banner ad listener; the ad plug-in reports to it. */
package com.torsato.listener;

public interface IAdBannerListener {
    void onShowSuccess(String bid);

    void onShowFailed(String errorMsg);

    void onClicked();

    void onClosed();
}
