/*
 * Starts the ad SDK by passing the Activity from the first hook argument to AdSdk.init; a missing
 * or non-Activity argument throws inside the try and is only logged.
 */
package com.hu.plugin.ad.bridetra;

import android.app.Activity;
import android.util.Log;

import com.torsato.error.ErrorUtils;
import com.torsato.listener.IPluginListener;

/**
 * 初始化完成后调用
 */
public class AfterInitPlugin implements IPluginListener {

    @Override
    public void invokePlugin(Object... datas) {
        try {
            Log.d(PluginManager.TAG, "call AfterInitPlugin");
            Activity activity = (Activity) datas[0];

            Log.d(PluginManager.TAG, "call AfterInitPlugin, activity = " + activity);

            AdSdk.init(activity);
        }catch (Exception e){
            ErrorUtils.printExceptionInfo(e);
        }
    }
}
