package com.mellerel.superutil;

import android.Manifest;

import java.util.LinkedHashMap;
import java.util.Map;

public class Constant {

    /**
     * Permissions the super SDK asks for at start, each with the reason it is needed.
     */
    public static final Map<String, String> NEED_PERMISSIONS = new LinkedHashMap<String, String>();

    static {
        // LinkedHashMap keeps insertion order, so iteration gives these two in the order put.
        NEED_PERMISSIONS.put(Manifest.permission.READ_PHONE_STATE, "读取设备信息，用于账号登录和安全校验");
        NEED_PERMISSIONS.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "读写存储，用于保存游戏资源");
    }
}
