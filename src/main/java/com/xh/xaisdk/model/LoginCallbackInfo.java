/*
 * Holder for a channel login outcome: a result string plus its JSON data, kept in package-visible
 * fields with plain getters and setters that store and return the references as given.
 */
package com.xh.xaisdk.model;

import org.json.JSONObject;

public class LoginCallbackInfo {

    String channelLoginResult;

    JSONObject channelLoginData;

    public String getChannelLoginResult() {
        return channelLoginResult;
    }

    public void setChannelLoginResult(String channelLoginResult) {
        this.channelLoginResult = channelLoginResult;
    }

    public JSONObject getChannelLoginData() {
        return channelLoginData;
    }

    public void setChannelLoginData(JSONObject data) {
        this.channelLoginData = data;
    }
}
