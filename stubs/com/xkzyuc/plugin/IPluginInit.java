/*
 * Stand-in for the channel SDK (com.xkzyuc), a sign-in and billing service that is not rebuilt
 * here: only the members the app calls, answering as the service would.
 */
package com.xkzyuc.plugin;

/**
 * A plug-in's entry class, named in the manifest; it registers the plug-in's handlers.
 */
public interface IPluginInit {

    void registerPlugins(PluginManager pluginManager);
}
