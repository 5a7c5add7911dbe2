/*
 * Stand-in for the channel SDK (com.xkzyuc), a sign-in and billing service that is not rebuilt
 * here: only the members the app calls, answering as the service would.
 */
package com.xkzyuc.plugin;

/**
 * The points of the SDK where plug-ins are called.
 */
public enum PluginNode {
    SET_GAME_ROLE
}
