/*
 * Stand-in for the channel SDK (com.xkzyuc), a sign-in and billing service that is not rebuilt
 * here: only the members the app calls, answering as the service would.
 */
package com.xkzyuc.utility;

import java.util.HashMap;
import java.util.Map;

/**
 * The channel's settings; a key that is not set reads as "".
 */
public class AppConfig {
    private static final AppConfig instance = new AppConfig();
    private final Map<String, String> values = new HashMap<String, String>();

    public static AppConfig getInstance() {
        return instance;
    }

    public String getConfigValue(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public void setConfigValue(String key, String value) {
        values.put(key, value);
    }
}
