/*
 * Stand-in for the channel SDK (com.xkzyuc), a sign-in and billing service that is not rebuilt
 * here: only the members the app calls, answering as the service would.
 */
package com.xkzyuc.plugin;

/**
 * A plug-in's handler for one node; params are the node's arguments.
 */
public interface IPlugin {

    void callPlugin(Object... params);
}
