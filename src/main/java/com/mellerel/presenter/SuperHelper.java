/*
 * Single shared object the game calls for account, role, payment and lifecycle work, all delegated
 * to one DoHandle. Each request first stores its listener in the handler's matching field and then
 * calls the handler, so the answers DoHandle sends through login or its send_* methods reach that
 * listener. activity_creat must run before anything else, since every other method dereferences
 * handle, which is null until then.
 */
package com.mellerel.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.CanEnterListen;
import com.mellerel.common.listen.GameInforListen;
import com.mellerel.common.listen.LoginListen;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.common.listen.LogoutListen;
import com.mellerel.common.listen.PayListen;

/**
 * The super SDK's entry point for the game. It keeps each request's listener on the channel
 * handler, TengYouDo, and hands every call and activity event on to it.
 */
public class SuperHelper {

    private static SuperHelper instance;
    private DoHandle handle;

    private SuperHelper() {
    }

    /**
     * synchronized so two first calls on different threads still create only one instance.
     */
    public static synchronized SuperHelper geApi() {
        if (instance == null) {
            instance = new SuperHelper();
        }
        return instance;
    }

    /**
     * Creates the channel handler for this activity; a logout listener registered before stays.
     */
    public void activity_creat(Activity activity, Bundle savedInstanceState) {
        // Read from the old handler before it is replaced; the login session and the per-request
        // listeners are not carried over, so isLogin is false on the new handler.
        LogoutListen registered = handle != null ? handle.registerLogoutListen : null;
        handle = new TengYouDo(activity);
        handle.registerLogoutListen = registered;
        // registerLogoutListen is set before the handler's own activity_creat runs, so it is
        // already in place during that call.
        handle.activity_creat(activity, savedInstanceState);
    }

    public void activity_start() {
        handle.activity_start();
    }

    public void activity_restart() {
        handle.activity_restart();
    }

    public void activity_resume() {
        handle.activity_resume();
    }

    public void activity_pause() {
        handle.activity_pause();
    }

    public void activity_stop() {
        handle.activity_stop();
    }

    public void activity_destroy() {
        handle.activity_destroy();
    }

    public void activity_newIntent(Intent intent) {
        handle.activity_newIntent(intent);
    }

    public void activity_save_instance_state(Bundle outState) {
        handle.activity_save_instance_state(outState);
    }

    public void activity_restore_instance_state(Bundle savedInstanceState) {
        handle.activity_restore_instance_state(savedInstanceState);
    }

    public void activity_RequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        handle.activity_RequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void activity_Result(int requestCode, int resultCode, Intent data) {
        handle.activity_Result(requestCode, resultCode, data);
    }

    public void activity_configurationChanged(Configuration newConfig) {
        handle.activity_configurationChanged(newConfig);
    }

    public void login(LoginListen listen) {
        handle.loginListen = listen;
        handle.login();
    }

    /**
     * logoutListen is one-shot: DoHandle.takeLogoutListen clears it on the first logout answer,
     * and later logouts fall back to registerLogoutListen.
     */
    public void logout(LogoutListen listen) {
        handle.logoutListen = listen;
        handle.logout();
    }

    /**
     * Keeps the listener for logouts the channel starts itself.
     */
    public void register_logoutListen(LogoutListen listen) {
        handle.registerLogoutListen = listen;
    }

    public void setData(GameInfor gameInfor, GameInforListen listen) {
        handle.gameInforListen = listen;
        handle.game_info(gameInfor);
    }

    /**
     * DoHandle.pay records order_id and joPay before child_pay, and the listener is stored first
     * so it is ready for the channel's answer.
     */
    public void pay(MellerelPay pay, PayListen listen) {
        handle.payListen = listen;
        handle.pay(pay);
    }

    public void EndGame(LogoutGameListen listen) {
        handle.logout_game(listen);
    }

    /**
     * A server may be entered while a user is logged in.
     */
    public void canEnter(GameInfor gameInfor, CanEnterListen listen) {
        // Answers at once from isLogin, which is true from a login DoHandle.login recorded until
        // send_logout_listen_success clears the uid.
        listen.canEnterListen(handle.isLogin());
    }
}
