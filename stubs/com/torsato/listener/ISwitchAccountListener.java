/* Stand-in for the channel SDK's (com.torsato) account-switch listener. */
package com.torsato.listener;

import com.torsato.bean.UserInfo;

public interface ISwitchAccountListener {
    void onSuccess(UserInfo userInfo);

    void onFailed(String msg);

    void onCancel();
}
