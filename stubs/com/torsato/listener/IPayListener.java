/* Stand-in for the channel SDK's (com.torsato) billing listener. */
package com.torsato.listener;

public interface IPayListener {
    void onSuccess(String sdkOrderId, String cpOrderId, String extraParams);

    void onFailed(String orderId, String msg);

    void onCancel(String orderId);
}
