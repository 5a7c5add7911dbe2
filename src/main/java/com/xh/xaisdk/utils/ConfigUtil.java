package com.xh.xaisdk.utils;

import android.content.Context;

import com.xh.xaisdk.model.XaiSDKConfigInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Loads the channel settings from the asset xaisdk.properties.
 */
public class ConfigUtil {

	public static final String CONFIG_FILENAME = "xaisdk.properties";

	/**
	 * Keeps "channel" and each key asked for. errorCode is 0 when the file was read and 1 when it
	 * is missing or unreadable.
	 */
	public static XaiSDKConfigInfo loadConfig(Context context, String[] keys) {
		XaiSDKConfigInfo configInfo = new XaiSDKConfigInfo();
		Properties properties = new Properties();
		try {
			InputStream is = context.getAssets().open(CONFIG_FILENAME);
			// A UTF-8 reader replaces Properties' default ISO-8859-1, so non-Latin values survive.
			properties.load(new InputStreamReader(is, StandardCharsets.UTF_8));
			is.close();
		} catch (IOException e) {
			// On failure nothing is kept, not even channel.
			configInfo.setErrorCode(1);
			return configInfo;
		}
		// A key absent from the file gives null from getProperty.
		configInfo.put("channel", properties.getProperty("channel"));
		if (keys != null) {
			for (String key : keys) {
				configInfo.put(key, properties.getProperty(key));
			}
		}
		return configInfo;
	}
}
