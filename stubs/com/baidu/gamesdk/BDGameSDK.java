/*
 * Stand-in for the Baidu game SDK's sign-in (com.baidu.gamesdk.BDGameSDK). The service is not
 * rebuilt: login records the sign-in in the log and answers the response.
 */
package com.baidu.gamesdk;

import android.util.Log;

public class BDGameSDK {
    private static final String TAG = "BDGameSDK";
    public static final int RESULT_LOGIN_SUCCESS = 0;

    public static void login(IResponse<Void> response) {
        Log.i(TAG, "login");
        if (response != null) {
            response.onResponse(RESULT_LOGIN_SUCCESS, "login success", null);
        }
    }
}
