/*
 * Adapts the inherited DoHandle flow to a platform SDK reached through the Platform, Sdk, User and
 * Payment singletons. The constructor registers notifiers whose callbacks update the shared fields
 * isInit, token and uid, and forward results to the inherited send_*_listen_* methods. It then
 * reads Product_Code and Product_Key from an asset and starts Sdk initialization, either at once
 * if the phone-state and storage permissions are held or after the permission request returns. The
 * activity lifecycle hooks forward to the matching Sdk calls. child_pay passes whatever roleInfo
 * the last game_info call built, which is null if game_info has not run.
 */
package com.mellerel.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.LogoutGameListen;
import com.xkzyuc.Payment;
import com.xkzyuc.Platform;
import com.xkzyuc.Sdk;
import com.xkzyuc.User;
import com.xkzyuc.entity.GameRoleInfo;
import com.xkzyuc.entity.OrderInfo;
import com.xkzyuc.entity.UserInfo;
import com.xkzyuc.notifier.ExitNotifier;
import com.xkzyuc.notifier.InitNotifier;
import com.xkzyuc.notifier.LoginNotifier;
import com.xkzyuc.notifier.LogoutNotifier;
import com.xkzyuc.notifier.PayNotifier;
import com.xkzyuc.notifier.SwitchAccountNotifier;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class TengYouDo extends DoHandle {

    private static final String TAG = "TengYouDo";
    /**
     * Request code for the constructor's permission request; activity_RequestPermissionsResult
     * ignores results that carry any other code.
     */
    private static final int REQUESTCODE = 67876;
    /**
     * Filled from tyinfo.json in the constructor and passed to every Sdk init call; if parsing
     * throws before a key is read, that key stays empty.
     */
    private String product_code = "";
    private String product_key = "";
    /**
     * Built by game_info and handed to Payment in child_pay; null until game_info has run.
     */
    private GameRoleInfo roleInfo;
    /**
     * Set only by the init notifier; while it is false, login() shows a toast instead of opening
     * the platform login.
     */
    private boolean isInit = false;
    private Activity activity;
    /**
     * The token and uid of the current platform user, set on login or account switch and cleared
     * on logout; login() reuses them while both are non-empty.
     */
    private String token;
    private String uid;

    public TengYouDo(Activity activity) {
        super(activity);
        this.activity=activity;

        Platform.getInstance().setInitNotifier(new InitNotifier() {
            @Override public void onSuccess() {
                isInit = true;
            }

            @Override public void onFailed(String message, String trace) {
                isInit = false;
            }
        });
        // A successful platform login caches the token and uid, then passes them to the inherited
        // login with "0" as the third argument, while the reuse path in login() passes "".
        Platform.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override public void onSuccess(UserInfo userInfo) {
                token = userInfo.getToken();
                uid = userInfo.getUID();
                login(userInfo.getToken(), userInfo.getUID(), "0");
            }

            @Override public void onCancel() {
                send_login_listen_defeat(joData + "");
            }

            @Override public void onFailed(String message, String trace) {
                send_login_listen_defeat(message + " ");
            }
        });
        Platform.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override public void onSuccess() {
                token = "";
                uid = "";
                send_logout_listen_success(joData + "");
            }

            @Override public void onFailed(String message, String trace) {
                send_logout_listen_defeat(joData + "");
            }
        });
        // An account switch stores the new user's token and uid but reports through the logout
        // listeners, so a later login() call reuses the switched account instead of opening the
        // platform login.
        Platform.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override public void onSuccess(UserInfo userInfo) {
                token = userInfo.getToken();
                uid = userInfo.getUID();
                send_logout_listen_success(joData + "");
            }

            @Override public void onCancel() {
                send_logout_listen_defeat(joData + "");
            }

            @Override public void onFailed(String message, String trace) {
                send_logout_listen_defeat(joData + "");
            }
        });
        // Every pay outcome reports joPay; the order IDs and messages that the platform passes are
        // not forwarded.
        Platform.getInstance().setPayNotifier(new PayNotifier() {
            @Override public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                send_pay_listen_success(joPay + "");
            }

            @Override public void onCancel(String cpOrderID) {
                send_pay_listen_defeat(joPay + "");
            }

            @Override public void onFailed(String cpOrderID, String message, String trace) {
                send_pay_listen_defeat(joPay + "");
            }
        });
        // A successful exit finishes the activity and ends the process, while a failed exit does
        // nothing and leaves the game running.
        Platform.getInstance().setExitNotifier(new ExitNotifier() {
            @Override public void onSuccess() {
                activity.finish();
                System.exit(0);
            }

            @Override public void onFailed(String message, String trace) {

            }
        });
        // If the asset is empty or is not JSON, the exception is logged and init below still runs
        // with whatever keys were read.
        String jsondata = readAssetsTxt(activity);
        try {
            JSONObject jo = new JSONObject(jsondata);
            product_code = jo.getString("Product_Code");
            product_key = jo.getString("Product_Key");
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }
        // Init runs here only when both permissions are already granted; otherwise it waits for
        // activity_RequestPermissionsResult. Any exception from the check also falls back to the
        // permission request.
        try {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Sdk.getInstance().init(activity, product_code, product_key);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{ Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE }, REQUESTCODE);
            }
        } catch (Exception e) {
            ActivityCompat.requestPermissions(activity, new String[]{ Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE }, REQUESTCODE);
        }
    }

    public static String readAssetsTxt(Activity context) {
        String text = "";
        try {
            // Returns the whole text of the asset tyinfo.json decoded as UTF-8, or the initial
            // value of text, with the error logged, if opening or reading throws IOException.
            InputStream is = context.getAssets().open("tyinfo.json");
            //Get the number of bytes of the file
            int size = is.available();
            //Create an empty byte array to store
            byte[] buffer = new byte[size];
            //Read byte data to byte array
            is.read(buffer);
            is.close();
            text = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(TAG, e.toString());
        }
        return text;
    }

    @Override
    public void activity_creat(Activity activity, Bundle savedInstanceState) {
        // Uses the activity stored at construction, not the parameter passed in.
        Sdk.getInstance().onCreate(this.activity);
    }


    @Override
    public void activity_start() {
        Sdk.getInstance().onStart(activity);
    }

    @Override
    public void activity_restart() {
        Sdk.getInstance().onRestart(activity);
    }

    @Override
    public void activity_resume() {
        Sdk.getInstance().onResume(activity);
    }

    @Override
    public void activity_pause() {
        Sdk.getInstance().onPause(activity);
    }

    @Override
    public void activity_stop() {
        Sdk.getInstance().onStop(activity);
    }

    @Override
    public void activity_save_instance_state(Bundle outState) {

    }

    @Override
    public void activity_restore_instance_state(Bundle savedInstanceState) {

    }

    @Override
    public void activity_Result(int requestCode, int resultCode, Intent data) {
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void activity_newIntent(Intent newIntent) {
        Sdk.getInstance().onNewIntent(newIntent);
    }

    @Override
    public void activity_configurationChanged(Configuration newConfig) {

    }

    @Override
    public void activity_RequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request made by the constructor is handled here.
        if (requestCode != REQUESTCODE)
            return;
        // Both branches call init, so the SDK is initialized after the permission dialog closes
        // whether or not permission was granted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Sdk.getInstance().init(activity, product_code, product_key);
        } else {
            Sdk.getInstance().init(activity, product_code, product_key);
        }
    }

    @Override
    public void activity_destroy() {
        Sdk.getInstance().onDestroy(activity);
    }

    /**
     * Example: before any login, token is null, so the platform login screen opens. After a
     * success with token "t" and uid "u", a second call skips the screen and calls login("t", "u",
     * ""). After a logout both are empty again, so the screen reopens.
     */
    @Override public void login() {
        if (isInit) {
            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(uid)) {
                User.getInstance().login(activity);
            } else {
                login(token, uid, "");
            }
        }
        else Toast.makeText(activity,"游戏未初始化",Toast.LENGTH_SHORT).show();
    }

    @Override public void logout() {
        User.getInstance().logout(activity);
    }

    @Override public void set_game_id(String game_id) {

    }

    /**
     * Converts the game's role data into the platform role record. Fields the game does not supply
     * are set to "default", and the balance is fixed at "0". The final argument is true only when
     * the role type equals "createrole".
     */
    @Override public void game_info(GameInfor gameInfor) {
        setData(gameInfor);
        roleInfo = new GameRoleInfo();
        roleInfo.setServerID(gameInfor.getService_id());
        roleInfo.setServerName(gameInfor.getService_name());
        roleInfo.setGameRoleName(gameInfor.getRole_name());
        roleInfo.setGameRoleID(gameInfor.getRole_id());
        roleInfo.setGameBalance("0");
        roleInfo.setVipLevel(gameInfor.getVip());
        roleInfo.setGameUserLevel(gameInfor.getRole_level());
        roleInfo.setPartyName("default");
        roleInfo.setRoleCreateTime(gameInfor.getRole_time());
        roleInfo.setPartyId("default");
        roleInfo.setGameRoleGender("default");
        roleInfo.setGameRolePower(gameInfor.getPower_value());
        roleInfo.setPartyRoleId("default");
        roleInfo.setPartyRoleName("default");
        roleInfo.setProfessionId("default");
        roleInfo.setProfession("default");
        roleInfo.setFriendlist("default");
        User.getInstance().setGameRoleInfo(activity, roleInfo, gameInfor.getRole_type().equals("createrole"));
    }

    /**
     * When the platform reports that it shows its own exit dialog, Sdk.exit is called, and on
     * success the exit notifier ends the process. Otherwise the inherited dialog is shown with the
     * listener.
     */
    @Override public void logout_game(LogoutGameListen listen) {

        if (Platform.getInstance().isShowExitDialog()){
            Sdk.getInstance().exit(activity);
        }else{
            showExitGameDialog(listen);
        }
    }

    @Override public void set_package_name(String package_name) {

    }

    /**
     * Uses the inherited order_id as the game-side order ID. The order is always a count of one,
     * so amount and price both carry pay.getMoney(), and the remark travels as the extras
     * parameter.
     */
    @Override protected void child_pay(MellerelPay pay) {
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(order_id);
        orderInfo.setGoodsName(pay.getGood_name());
        orderInfo.setCount(1);
        orderInfo.setAmount(pay.getMoney());
        orderInfo.setGoodsID(pay.getGood_id());
        orderInfo.setGoodsDesc(pay.getGood_name());
        orderInfo.setPrice(pay.getMoney());
        orderInfo.setExtrasParams(pay.getRemark());
        Payment.getInstance().pay(activity, orderInfo, roleInfo);
    }
}
