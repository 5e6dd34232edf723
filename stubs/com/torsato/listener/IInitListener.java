/* Stand-in for the channel SDK's (com.torsato) init listener. */
package com.torsato.listener;

public interface IInitListener {
    void onSuccess();

    void onFailed(String msg);
}
