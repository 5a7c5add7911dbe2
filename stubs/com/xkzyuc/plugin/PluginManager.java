/*
 * Stand-in for the channel SDK (com.xkzyuc), a sign-in and billing service that is not rebuilt
 * here: only the members the app calls, answering as the service would.
 */
package com.xkzyuc.plugin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class PluginManager {
    private final Map<PluginNode, List<IPlugin>> plugins = new EnumMap<PluginNode, List<IPlugin>>(PluginNode.class);

    public void registerPlugin(PluginNode node, IPlugin plugin) {
        if (!plugins.containsKey(node)) {
            plugins.put(node, new ArrayList<IPlugin>());
        }
        plugins.get(node).add(plugin);
    }

    /**
     * Calls every plug-in registered at the node, in the order they were registered.
     */
    public void callPlugin(PluginNode node, Object... params) {
        if (plugins.containsKey(node)) {
            for (IPlugin plugin : plugins.get(node)) {
                plugin.callPlugin(params);
            }
        }
    }
}
