/*
 * Stand-in for the channel SDK (com.xkzyuc), a sign-in and billing service that is not rebuilt
 * here: only the members the app calls, answering as the service would.
 */
package com.xkzyuc;

import com.xkzyuc.notifier.ExitNotifier;
import com.xkzyuc.notifier.InitNotifier;
import com.xkzyuc.notifier.LoginNotifier;
import com.xkzyuc.notifier.LogoutNotifier;
import com.xkzyuc.notifier.PayNotifier;
import com.xkzyuc.notifier.SwitchAccountNotifier;

/**
 * Keeps the notifiers through which the SDK answers the game.
 */
public class Platform {
    private static final Platform instance = new Platform();

    InitNotifier initNotifier;
    LoginNotifier loginNotifier;
    LogoutNotifier logoutNotifier;
    SwitchAccountNotifier switchAccountNotifier;
    PayNotifier payNotifier;
    ExitNotifier exitNotifier;

    public static Platform getInstance() {
        return instance;
    }

    public void setInitNotifier(InitNotifier notifier) {
        initNotifier = notifier;
    }

    public void setLoginNotifier(LoginNotifier notifier) {
        loginNotifier = notifier;
    }

    public void setLogoutNotifier(LogoutNotifier notifier) {
        logoutNotifier = notifier;
    }

    public void setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
        switchAccountNotifier = notifier;
    }

    public void setPayNotifier(PayNotifier notifier) {
        payNotifier = notifier;
    }

    public void setExitNotifier(ExitNotifier notifier) {
        exitNotifier = notifier;
    }

    /**
     * The channel has no exit screen of its own.
     */
    public boolean isShowExitDialog() {
        return false;
    }
}
