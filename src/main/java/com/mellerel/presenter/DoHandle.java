package com.mellerel.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.GameInforListen;
import com.mellerel.common.listen.LoginListen;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.common.listen.LogoutListen;
import com.mellerel.common.listen.PayListen;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of a channel handler: the super SDK's side of login, logout, role report and payment. The
 * channel answers through the send_* calls, which reach the listeners SuperHelper keeps here.
 */
public abstract class DoHandle {

    protected Activity mActivity;
    /**
     * The last role sent through setData; null until the first report.
     */
    protected JSONObject joData;
    protected JSONObject joPay;
    /**
     * Set before child_pay runs, so the subclass can read this order there.
     */
    protected String order_id;

    /**
     * SuperHelper sets each of these just before its request. A send_* answer that comes before
     * that throws a NullPointerException. The two logout senders are the exception, since they
     * check for null.
     */
    LoginListen loginListen;
    LogoutListen logoutListen;
    /**
     * SuperHelper.activity_creat carries this across a new handler. It answers the logouts the
     * channel starts.
     */
    LogoutListen registerLogoutListen;
    GameInforListen gameInforListen;
    PayListen payListen;

    /**
     * The channel uid of the user logged in; null while nobody is.
     */
    private String super_user_id;

    public DoHandle(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * SuperHelper calls this right after it builds the handler.
     */
    public abstract void activity_creat(Activity activity, Bundle savedInstanceState);

    public abstract void activity_start();

    public abstract void activity_restart();

    public abstract void activity_resume();

    public abstract void activity_pause();

    public abstract void activity_stop();

    public abstract void activity_save_instance_state(Bundle outState);

    public abstract void activity_restore_instance_state(Bundle savedInstanceState);

    public abstract void activity_Result(int requestCode, int resultCode, Intent data);

    public abstract void activity_newIntent(Intent newIntent);

    public abstract void activity_configurationChanged(Configuration newConfig);

    public abstract void activity_RequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public abstract void activity_destroy();

    public abstract void login();

    public abstract void logout();

    public abstract void set_game_id(String game_id);

    public abstract void game_info(GameInfor gameInfor);

    public abstract void logout_game(LogoutGameListen listen);

    public abstract void set_package_name(String package_name);

    /**
     * Runs after order_id and joPay hold this order.
     */
    protected abstract void child_pay(MellerelPay pay);

    /**
     * Records the session of a channel login. flag is "0" for a fresh login and "" for a reused
     * one. No real-name data is known, so birthday is "" and auth 0.
     */
    public void login(String token, String uid, String flag) {
        // Set before the listener runs, so isLogin is already true inside login_success.
        super_user_id = uid;
        JSONObject jo = new JSONObject();
        try {
            jo.put("super_user_id", uid);
            jo.put("token", token);
            jo.put("birthday", "");
            jo.put("auth", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loginListen.login_success(jo.toString());
    }

    public boolean isLogin() {
        return super_user_id != null;
    }

    protected void send_login_listen_defeat(String s) {
        loginListen.login_defeat(s);
    }

    /**
     * Ends the session. A logout the game asked for answers its own listener once; one the channel
     * started answers the listener registered for that.
     */
    protected void send_logout_listen_success(String s) {
        // Cleared before the listener runs, so isLogin is false inside logout_success.
        super_user_id = null;
        LogoutListen listen = takeLogoutListen();
        if (listen != null) listen.logout_success(s);
    }

    /**
     * A failed logout keeps the session, and super_user_id stays set.
     */
    protected void send_logout_listen_defeat(String s) {
        LogoutListen listen = takeLogoutListen();
        if (listen != null) listen.logout_defeat(s);
    }

    private LogoutListen takeLogoutListen() {
        // The game's own listener wins and is cleared, so it answers once. Later channel-started
        // logouts fall to the registered one, which is kept.
        LogoutListen listen = logoutListen != null ? logoutListen : registerLogoutListen;
        logoutListen = null;
        return listen;
    }

    protected void send_pay_listen_success(String s) {
        payListen.pay_success(s);
    }

    protected void send_pay_listen_defeat(String s) {
        payListen.pay_defeat(s);
    }

    /**
     * Keeps the role as joData and answers game_info_success with it.
     */
    public void setData(GameInfor gameInfor) {
        joData = gameInfor.toJson();
        gameInforListen.game_info_success(joData.toString());
    }

    /**
     * The game's order id becomes order_id and the order joPay, then the channel pays.
     */
    public void pay(MellerelPay pay) {
        // order_id and joPay are set before child_pay, so the channel sees this order and not the
        // previous one.
        order_id = pay.getGame_order_sn();
        joPay = pay.toJson();
        child_pay(pay);
    }

    /**
     * The dialog stays cancelable. Back or an outside touch closes it without calling confirm or
     * cancel.
     */
    protected void showExitGameDialog(final LogoutGameListen listen) {
        new AlertDialog.Builder(mActivity)
                .setTitle("确认退出游戏？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listen.confirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listen.cancel();
                    }
                })
                .show();
    }
}
