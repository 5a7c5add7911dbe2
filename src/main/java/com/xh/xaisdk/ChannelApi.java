/*
 * Setup is split in two: initApplication needs only a Context, while sdkInit needs the Activity
 * and its orientation; the remaining methods mirror game requests and activity callbacks one to
 * one.
 */
package com.xh.xaisdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.xh.xaisdk.model.PayInfo;
import com.xh.xaisdk.model.SubmitInfo;

/**
 * The calls a channel adapter answers for the game: init, account, role report, payment, quit and
 * the activity's lifecycle.
 */
public interface ChannelApi {

	void initApplication(Context context);

	void sdkInit(Activity activity, boolean isPortrait);

	void login();

	void logout();

	void submitUserInfo(SubmitInfo submitInfo);

	void pay(PayInfo payInfo);

	void quit();

	/**
	 * onLoginRsp takes user data as a JSON string, unlike submitUserInfo and pay, which take typed
	 * models.
	 */
	void onLoginRsp(String jsonUserData);

	void verifyRealName();

	void onCreate(Activity activity, Bundle savedInstanceState);

	void onStart();

	void onResume();

	void onPause();

	void onStop();

	void onRestart();

	void onDestroy();

	void onNewIntent(Intent intent);

	void onSaveInstanceState(Bundle outState);

	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onConfigurationChanged(Configuration newConfig);

	void onWindowFocusChanged(boolean hasFocus);
}
