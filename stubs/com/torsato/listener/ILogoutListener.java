/* Stand-in for the channel SDK's (com.torsato) logout listener. */
package com.torsato.listener;

public interface ILogoutListener {
    void onSuccess();

    void onFailed(String msg);
}
