/*
 * Releases the SDK's banner, block and video resources when invoked. The Activity is cast from the
 * first argument only for logging, since the destroy calls take no arguments.
 */
package com.hu.plugin.ad.bridetra;

import android.app.Activity;
import android.util.Log;

import com.bridetra.alone.ssp.BrideTraAdSDK;
import com.torsato.error.ErrorUtils;
import com.torsato.listener.IPluginListener;

/**
 * Activity 销毁时调用
 */
public class OnDestroyPlugin implements IPluginListener {

    @Override
    public void invokePlugin(Object... datas) {
        try {

            Activity activity = (Activity) datas[0];

            Log.d(PluginManager.TAG, "call OnDestroyPlugin, activity = " + activity);

            // All three calls share one try, so an exception in one skips the calls after it.
            BrideTraAdSDK.getInstance().onDestoryBanner();
            BrideTraAdSDK.getInstance().onDestoryBlock();
            BrideTraAdSDK.getInstance().onDestoryVideo();
        }catch (Exception e){
            ErrorUtils.printExceptionInfo(e);
        }
    }
}
