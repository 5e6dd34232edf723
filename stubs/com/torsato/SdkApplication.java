/*
 * Stand-in for the channel SDK's Application (com.torsato.SdkApplication): loads the plug-in class
 * that the app names in its manifest meta-data TORSATO_PLUGIN, lets it register its hooks, then
 * runs the ON_APPLICATION_CREATE hooks with the Application.
 */
package com.torsato;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.torsato.common.PluginNode;
import com.torsato.common.PluginUtils;
import com.torsato.error.ErrorUtils;
import com.torsato.listener.IPluginInitListener;

public class SdkApplication extends Application {
    /** Manifest meta-data naming the app's IPluginInitListener class. */
    public static final String PLUGIN_META_DATA = "TORSATO_PLUGIN";

    @Override
    public void onCreate() {
        super.onCreate();
        PluginUtils plugins = PluginUtils.newInstance();
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String name = info.metaData == null ? null : info.metaData.getString(PLUGIN_META_DATA);
            Log.i(TorsaTo.TAG, "plug-in " + name);
            if (name != null) {
                ((IPluginInitListener) Class.forName(name).newInstance()).registerPlugins(plugins);
            }
        } catch (Exception e) {
            ErrorUtils.printExceptionInfo(e);
        }
        plugins.invokePlugin(PluginNode.ON_APPLICATION_CREATE, this);
    }
}
