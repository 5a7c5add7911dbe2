package com.xh.xaisdk;

import com.xh.xaisdk.model.LoginCallbackInfo;

/**
 * Results a channel reports back to the game. statusCode 0 is success.
 */
public interface XaiSdkListener {

	void onInit(int statusCode, String data);

	void onLogin(int statusCode, LoginCallbackInfo info);

	void onPay(int statusCode, String data);

	void onLogout(int statusCode);

	/**
	 * The switched login is handed to the game's next login, and only once.
	 */
	void onSwitchAccount(int statusCode, LoginCallbackInfo info);

	void onQuit();

	void onVerifyRealName(int statusCode, String data);
}
