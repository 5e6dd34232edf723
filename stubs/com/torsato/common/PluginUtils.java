/*
 * Stand-in for the channel SDK's (com.torsato) plug-in registry: keeps the hooks per PluginNode
 * and runs them, in the order added, when the SDK reaches that node.
 */
package com.torsato.common;

import android.util.Log;

import com.torsato.error.ErrorUtils;
import com.torsato.listener.IPluginListener;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class PluginUtils {
    private static final String TAG = "TorsaTo";
    private static PluginUtils instance = new PluginUtils();

    private final Map<PluginNode, List<IPluginListener>> plugins = new EnumMap<>(PluginNode.class);

    /** The registry of the running application. */
    public static PluginUtils getInstance() {
        return instance;
    }

    /** Starts an empty registry for a newly created application (SdkApplication.onCreate). */
    public static PluginUtils newInstance() {
        instance = new PluginUtils();
        return instance;
    }

    public void addPlugin(PluginNode node, IPluginListener listener) {
        List<IPluginListener> list = plugins.get(node);
        if (list == null) {
            list = new ArrayList<>();
            plugins.put(node, list);
        }
        list.add(listener);
    }

    /** Runs each hook of the node with the data; a hook that throws does not stop the others. */
    public void invokePlugin(PluginNode node, Object... datas) {
        List<IPluginListener> list = plugins.get(node);
        Log.d(TAG, "invokePlugin " + node + ": " + (list == null ? 0 : list.size()));
        if (list == null) {
            return;
        }
        for (IPluginListener listener : list) {
            try {
                listener.invokePlugin(datas);
            } catch (Exception e) {
                ErrorUtils.printExceptionInfo(e);
            }
        }
    }
}
