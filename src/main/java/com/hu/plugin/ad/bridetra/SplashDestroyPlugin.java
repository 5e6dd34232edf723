/*
 * Calls BrideTraAdSDK.onDestorySplash when its hook runs; the Activity from the first argument is
 * read only for logging, and a failed cast or call is caught and reported through ErrorUtils.
 */
package com.hu.plugin.ad.bridetra;

import android.app.Activity;
import android.util.Log;

import com.bridetra.alone.ssp.BrideTraAdSDK;
import com.torsato.error.ErrorUtils;
import com.torsato.listener.IPluginListener;

/**
 * 开屏展示完成后调用
 */
public class SplashDestroyPlugin implements IPluginListener{
    @Override
    public void invokePlugin(Object... datas) {
        try {
            Log.d(PluginManager.TAG, "call SplashDestroyPlugin");
            Activity activity = (Activity) datas[0];

            Log.d(PluginManager.TAG, "call SplashDestroyPlugin, activity = " + activity);

            BrideTraAdSDK.getInstance().onDestorySplash();
        }catch (Exception e){
            ErrorUtils.printExceptionInfo(e);
        }
    }
}
