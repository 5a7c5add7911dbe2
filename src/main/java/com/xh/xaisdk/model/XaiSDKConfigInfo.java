/*
 * Result of loading the SDK properties: an error code that BaseChannel requires to be 0, the
 * key/value map from which it reads "channel", a game name and a debug flag that defaults to
 * false.
 */
package com.xh.xaisdk.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class XaiSDKConfigInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int errorCode; // 从配置文件获取时用到的错误码，0表示正常获取

	private Map<String, String> sdkConfigMap = new HashMap<>();
	
	private String gameName;

	private boolean proDebug = false;
	
	
	
	public boolean isProDebug() {
		return proDebug;
	}

	public void setProDebug(boolean proDebug) {
		this.proDebug = proDebug;
	}
	
	public void put(String key, String value) {
		sdkConfigMap.put(key, value);
	}

	/**
	 * Returns the live map, so entries added through put and changes made by callers share the
	 * same storage.
	 */
	public Map<String, String> getSdkConfigMap() {
		return sdkConfigMap;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

}
