/*
 * Packs a channel user id and token into a LoginCallbackInfo whose login result is a query-style
 * string.
 */
package com.lorvelin.lib.sdk;

import com.xh.xaisdk.model.LoginCallbackInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Util {

    public static LoginCallbackInfo createLoginCallBackInfo(String uid, String token, String gameId) {

        LoginCallbackInfo loginCallbackInfo = new LoginCallbackInfo();

        StringBuilder sb = new StringBuilder();
        sb.append("super_user_id=").append(uid).append("&");
        try {
            // Only the token is URL-encoded. For example, uid 42 and token "a b" give
            // "super_user_id=42&token=a+b". If encoding fails, the string ends after "&".
            sb.append("token=").append(URLEncoder.encode(token, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        loginCallbackInfo.setChannelLoginResult(sb.toString());

        return loginCallbackInfo;
    }
}
