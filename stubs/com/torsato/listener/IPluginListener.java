/* Stand-in for the channel SDK's (com.torsato) plug-in hook, run at a PluginNode. */
package com.torsato.listener;

public interface IPluginListener {
    void invokePlugin(Object... datas);
}
