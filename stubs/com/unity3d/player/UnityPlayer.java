/*
 * Stand-in for the Unity engine's UnityPlayer (com.unity3d.player). The engine is not rebuilt:
 * this keeps the running activity and logs each message the game would receive.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    /** Tag of the log lines that carry what the game hears. */
    public static final String TAG = "Unity";

    public static Activity currentActivity;

    /** Logs "object.method(message)" under the tag Unity, so runs and tests read what the game receives. */
    public static void UnitySendMessage(String object, String method, String message) {
        Log.i(TAG, object + "." + method + "(" + message + ")");
    }
}
