/* Stand-in for the channel SDK's (com.torsato) exit listener. */
package com.torsato.listener;

public interface IExitListener {
    void onSuccess();

    void onFailed(String msg);
}
