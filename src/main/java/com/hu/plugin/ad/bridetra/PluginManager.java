/*
 * Registers this plugin's four IPluginListener hooks with PluginUtils, each under one PluginNode.
 * It also defines TAG, the log tag that every class in this package uses. Each call to
 * registerPlugins adds new plugin instances.
 */
package com.hu.plugin.ad.bridetra;

import android.util.Log;

import com.torsato.common.PluginNode;
import com.torsato.common.PluginUtils;
import com.torsato.listener.IPluginInitListener;

public class PluginManager implements IPluginInitListener {

    public static final String TAG = "plugin.bridetraAd";

    @Override
    public void registerPlugins(PluginUtils pluginUtils) {
        Log.d(TAG, "=>registerPlugins");

        pluginUtils.addPlugin(PluginNode.ON_APPLICATION_CREATE, new AppCreatePlugin());
        pluginUtils.addPlugin(PluginNode.ON_SPLASH_DESTROY, new SplashDestroyPlugin());
        pluginUtils.addPlugin(PluginNode.AFTER_INIT, new AfterInitPlugin());
        pluginUtils.addPlugin(PluginNode.ON_DESTROY, new OnDestroyPlugin());

        Log.d(TAG, "<=registerPlugins");
    }
}
