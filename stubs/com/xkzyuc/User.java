/*
 * Stand-in for the channel SDK (com.xkzyuc), a sign-in and billing service that is not rebuilt
 * here: only the members the app calls, answering as the service would.
 */
package com.xkzyuc;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.xkzyuc.entity.GameRoleInfo;
import com.xkzyuc.entity.UserInfo;
import com.xkzyuc.plugin.PluginNode;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Sign-in: a guest account of this device, with a fresh token at each login.
 */
public class User {
    private static final User instance = new User();
    private UserInfo userInfo;
    private final Map<String, GameRoleInfo> roles = new HashMap<String, GameRoleInfo>();

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        SharedPreferences sp = activity.getSharedPreferences("xkzyuc", Context.MODE_PRIVATE);
        String uid = sp.getString("guest_uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("guest_uid", uid).commit();
        }
        UserInfo info = new UserInfo();
        info.setUID(uid);
        info.setToken(UUID.randomUUID().toString());
        userInfo = info;
        Platform.getInstance().loginNotifier.onSuccess(info);
    }

    public void logout(Activity activity) {
        userInfo = null;
        Platform.getInstance().logoutNotifier.onSuccess();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public GameRoleInfo getGameRoleInfo(String gameRoleID) {
        return roles.get(gameRoleID);
    }

    /**
     * Keeps the role and hands it to the plug-ins at SET_GAME_ROLE.
     */
    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        roles.put(roleInfo.getGameRoleID(), roleInfo);
        Sdk.getInstance().getPluginManager().callPlugin(PluginNode.SET_GAME_ROLE, activity, roleInfo);
    }
}
