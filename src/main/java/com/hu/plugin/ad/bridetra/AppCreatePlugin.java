/*
 * Hands the Application from the first hook argument to BrideTraAdSDK.initApplication, which is
 * separate from the Activity-based AdSdk.init run by AfterInitPlugin; a wrong or missing argument
 * is caught and logged.
 */
package com.hu.plugin.ad.bridetra;

import android.app.Application;
import android.util.Log;

import com.bridetra.alone.ssp.BrideTraAdSDK;
import com.torsato.error.ErrorUtils;
import com.torsato.listener.IPluginListener;

/**
 * 在Application创建时调用
 */
public class AppCreatePlugin implements IPluginListener {

    @Override
    public void invokePlugin(Object... datas) {
        try {
            Log.d(PluginManager.TAG, "call AppCreatePlugin");
            Application application = (Application) datas[0];

            Log.d(PluginManager.TAG, "call AppCreatePlugin, application = " + application);

            BrideTraAdSDK.getInstance().initApplication(application);
        }catch (Exception e){
            ErrorUtils.printExceptionInfo(e);
        }
    }
}
