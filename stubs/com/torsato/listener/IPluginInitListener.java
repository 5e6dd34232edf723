/*
 * Stand-in for the channel SDK's (com.torsato) plug-in entry point: the class the app names in
 * its manifest meta-data TORSATO_PLUGIN, which registers its hooks.
 */
package com.torsato.listener;

import com.torsato.common.PluginUtils;

public interface IPluginInitListener {
    void registerPlugins(PluginUtils pluginUtils);
}
