/*
 * Static bridge between the game's JavaScript runtime and the channel SDK reached through
 * XaiChannelSdk.get(). Game calls and Activity lifecycle events are forwarded to the SDK. The
 * listener installed by setListener turns SDK results into JavaScript run through ConchJNI.RunJS,
 * or into exit dialogs and process shutdown. mActivity, set by sdkInit and onCreate, is shared by
 * the init-failure dialog, quit handling and the permission retry, so one of those two must run
 * first. A switch-account result is held until the next login call replays it to the game.
 */
package com.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.lorvelin.lib.sdk.XaiChannelSdk;
import com.xh.xaisdk.XaiSdkListener;
import com.xh.xaisdk.model.LoginCallbackInfo;
import com.xh.xaisdk.model.PayInfo;
import com.xh.xaisdk.model.SubmitInfo;

import layaair.game.browser.ConchJNI;

import org.json.JSONException;
import org.json.JSONObject;

import xai.XAiConchJs;
import xai.XAiSdkHelper;

public class SdkProxy {
    /**
     * Replaced on every sdkInit and onCreate, so callbacks use whichever activity was passed last.
     */
    public static Activity mActivity;
    public final static int RequestPermissionCode = 4865;
    public final static String TAG = "Xaisdk";
    /**
     * Together with isLogout, holds a switch-account result until login() hands it to the game;
     * both are reset once it is replayed.
     */
    private static LoginCallbackInfo switchLoginCallBackinfo;
    private static boolean isLogout = false;
    
    public static void setListener() {
        // Each handler with a status code treats 0 as success. Only onInit acts on a non-zero
        // code; the others log it or ignore it.
        XaiChannelSdk.get().setListener(new XaiSdkListener() {

            @Override
            public void onInit(int statusCode, String data) {
                if (statusCode == 0) {
                    Log.d(TAG, "onInitSuccess: ");
                    XAiSdkHelper.getInstance().onInitPlaformSdkSucc();
                } else {
                    Log.e(TAG, data);
                    // A failed init is not retried here: the dialog's only button finishes the
                    // activity and ends the process.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    builder.setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            mActivity.finish();
                            System.exit(0);
                        }
                    }).setMessage("初始化失败，请退出游戏再试!").create().show();
                }
            }

            @Override
            public void onLogin(int statusCode, LoginCallbackInfo info) {
                switch (statusCode) {
                    case 0:
                        Log.d(TAG, "onLoginSuccess: "+ info.getChannelLoginResult());
                        // Non-zero login codes fall through the switch without any callback to the
                        // game.
                        loginCallbackTogame(info);
                        break;
                }
            }

            @Override
            public void onPay(int statusCode, String data) {
                switch (statusCode) {
                    case 0:
                        Log.d(TAG, "onPaySuccess: ");
                        break;
                    case 1:
                        Log.i(TAG, "sdk返回支付取消");
                        break;
                    case -1:
                        Log.i(TAG, "sdk返回支付失败");
                        break;
                }
            }

            @Override
            public void onLogout(int statusCode) {
                if (statusCode == 0) {
                    // A failed logout leaves the game running unchanged.
                    XAiConchJs.logoutReloadGame();
                }
            }

            @Override
            public void onSwitchAccount(int statusCode, LoginCallbackInfo info) {
                switch (statusCode) {
                    case 0:
                        Log.d(TAG, "onSwitchAccountSuccess: ");
                        // The new account is stored instead of sent now, because the reload below
                        // restarts the game. login() then replays it instead of opening the SDK
                        // login again.
                        switchLoginCallBackinfo = info;
                        isLogout = true;
                        XAiConchJs.logoutReloadGame();
                        break;
                }
            }

            @Override
            public void onQuit() {
                //退出sdk
                Log.d(TAG, "onQuit: ");
                mActivity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }

            @Override
            public void onVerifyRealName(int statusCode, String data) {
                switch (statusCode) {
                    case 0:
                        Log.d(TAG, "onVerifyRealNameSuccess: ");
                        // A null data is concatenated as the text null inside the quotes. The
                        // leading && checks skip the call when the JS callback is not defined.
                        String loginJsBack = "xinaisdk.AndroidConch && xinaisdk.AndroidConch.verifyRealNameBack && xinaisdk.AndroidConch.verifyRealNameBack('" + escapeJs(data) + "');";
                        ConchJNI.RunJS(loginJsBack);
                        break;
                }
            }
        });
    }

    public static void sdkInit(Activity activity) {
        mActivity = activity;
        XaiChannelSdk.get().sdkInit(activity, false);
    }

    /**
     * 获得channelName
     */
    public static String getChannelName() {
        return XaiChannelSdk.get().getChannelName();
    }

    /**
     * 获得channelVersion
     */
    public static String getChannelVersion() {
        return XaiChannelSdk.get().getChannelVersion();
    }

    /**
     * 是否有提供退出的界面
     */
    public static boolean hadPlatformQuitUI() {
        return XaiChannelSdk.get().hadPlatformQuitUI();
    }

    /**
     * 调用登录方法
     */
    public static void login() {
    	Log.e(TAG, "call login");
    	// After a switch account, the stored info goes straight to the game and both values reset,
    	// so a second login() call reaches the SDK.
    	if (isLogout) {
			if (switchLoginCallBackinfo != null) {
				loginCallbackTogame(switchLoginCallBackinfo);
				isLogout = false;
				switchLoginCallBackinfo = null;
				return;
			}
		}
        XaiChannelSdk.get().login();
    }

    /**
     * 注销接口
     */
    public static void logout() {
        XaiChannelSdk.get().logout();
    }

    /**
     * 上传用户和游戏相关信息
     */
    public static void submitUserInfo(SubmitInfo info) {
        XaiChannelSdk.get().submitUserInfo(info);
    }

    /**
     * 调用支付方法
     */
    public static void pay(PayInfo info) {
        XaiChannelSdk.get().pay(info);
    }

    /**
     * 调用退出方法
     */
    public static void quit() {
        XaiChannelSdk.get().quit();
    }

    /**
     * 实名认证
     */
    public static void verifyRealName() {
        XaiChannelSdk.get().verifyRealName();
    }

    /**
     * Wraps a login result as JSON with channelLoginResult and channelLoginData. It passes the
     * JSON to XAiSdkHelper first, then to the game's loginBack JS function.
     */
    private static void loginCallbackTogame(LoginCallbackInfo info) {
        JSONObject loginJson = new JSONObject();
        try {
            loginJson.put("channelLoginResult", info.getChannelLoginResult());
            loginJson.put("channelLoginData", info.getChannelLoginData());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XAiSdkHelper.getInstance().handleLoginJsonObj(loginJson);

        String loginResultStr = loginJson.toString();
        // The JSON text is escaped so its quotes and backslashes cannot end the single-quoted JS
        // literal early.
        String loginJsBack = "xinaisdk.AndroidConch && xinaisdk.AndroidConch.loginBack && xinaisdk.AndroidConch.loginBack('" + escapeJs(loginResultStr) + "');";
        ConchJNI.RunJS(loginJsBack);
    }

    // escapes a value for use inside a single-quoted JS string literal
    public static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again. Example: it's becomes it\'s. Were quotes escaped first, the next step
        // would make that it\\'s, and the quote would close the literal. A null input returns
        // null.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Updates mActivity as well, so SDK callbacks and the permission retry use the activity being
     * created.
     */
    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        mActivity = activity;
        XaiChannelSdk.get().onCreate(activity, savedInstanceState);
    }

    /**
     * This and the remaining lifecycle methods only forward the event to the SDK unchanged.
     */
    public static void onStart() {
        XaiChannelSdk.get().onStart();
    }

    public static void onResume() {
        XaiChannelSdk.get().onResume();
    }

    public static void onPause() {
        XaiChannelSdk.get().onPause();
    }

    public static void onStop() {
        XaiChannelSdk.get().onStop();
    }

    public static void onRestart() {
        XaiChannelSdk.get().onRestart();
    }

    public static void onDestroy() {
        XaiChannelSdk.get().onDestroy();
    }

    public static void onNewIntent(Intent intent) {
        XaiChannelSdk.get().onNewIntent(intent);
    }

    public static void onSaveInstanceState(Bundle outState) {
        XaiChannelSdk.get().onSaveInstanceState(outState);
    }

    public static void onRestoreInstanceState(Bundle savedInstanceState) {
        XaiChannelSdk.get().onRestoreInstanceState(savedInstanceState);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        XaiChannelSdk.get().onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are handled only by the SDK call above.
        if (requestCode == RequestPermissionCode) {
            // Both branches start sdkInit again with mActivity, so init proceeds whether the
            // permission was granted or denied, or the result array is empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //同意权限问题
                XaiChannelSdk.get().sdkInit(mActivity, false);
            } else {
                //拒绝权限问题
                XaiChannelSdk.get().sdkInit(mActivity, false);
            }
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        XaiChannelSdk.get().onActivityResult(requestCode, resultCode, data);
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        XaiChannelSdk.get().onConfigurationChanged(newConfig);
    }

    public static void onWindowFocusChanged(boolean hasFocus) {
        XaiChannelSdk.get().onWindowFocusChanged(hasFocus);
    }

}
