/*
 * Registers a SetGameRolePlugin under the PluginNode.SET_GAME_ROLE key when the PluginManager asks
 * this initializer for its plugins, logging the call.
 */
package com.qk.plugin.qkfx;

import android.util.Log;

import com.xkzyuc.plugin.IPluginInit;
import com.xkzyuc.plugin.PluginManager;
import com.xkzyuc.plugin.PluginNode;

public class Manager implements IPluginInit {
	public static final String TAG = "plugin.qkfx"; 
	@Override
	public void registerPlugins(PluginManager pluginManager) {
		Log.d(TAG,"registerPlugins");
		pluginManager.registerPlugin(PluginNode.SET_GAME_ROLE, new SetGameRolePlugin());
	}
 
}
