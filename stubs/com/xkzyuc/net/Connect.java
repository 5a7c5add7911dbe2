/*
 * Stand-in for the channel SDK (com.xkzyuc), a sign-in and billing service that is not rebuilt
 * here: only the members the app calls, answering as the service would.
 */
package com.xkzyuc.net;

import android.content.Context;

import com.xkzyuc.User;
import com.xkzyuc.entity.GameRoleInfo;
import com.xkzyuc.entity.UserInfo;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The channel server. It is not reached: "/v2/sys/checkInfo" is answered from the sign-in records
 * of User, other paths with no data.
 */
public class Connect {
    private static final Connect instance = new Connect();

    public static Connect getInstance() {
        return instance;
    }

    /**
     * checkInfo takes uid and gameRoleID and answers sysInfo.createTime, the user's stop-create
     * time, and roleInfo.createTime, the create time of that role, for what it knows of them.
     */
    public ApiResult<JSONObject> extramsNetApi(Context context, String path, Map<String, Object> params) throws JSONException {
        if (!"/v2/sys/checkInfo".equals(path)) {
            return new ApiResult<JSONObject>(null);
        }
        JSONObject data = new JSONObject();
        UserInfo userInfo = User.getInstance().getUserInfo();
        if (userInfo != null && userInfo.getUID().equals(params.get("uid"))) {
            data.put("sysInfo", new JSONObject().put("createTime", userInfo.getStopCreateTime()));
        }
        GameRoleInfo role = User.getInstance().getGameRoleInfo((String) params.get("gameRoleID"));
        if (role != null) {
            data.put("roleInfo", new JSONObject().put("createTime", role.getRoleCreateTime()));
        }
        return new ApiResult<JSONObject>(data);
    }
}
