/*
 * Stand-in for the channel SDK (com.xkzyuc), a sign-in and billing service that is not rebuilt
 * here: only the members the app calls, answering as the service would.
 */
package com.xkzyuc;

import android.app.Activity;

import com.xkzyuc.entity.GameRoleInfo;
import com.xkzyuc.entity.OrderInfo;

import java.util.UUID;

/**
 * Billing. No payment is made here: every order is answered unpaid, unless a test's own call to
 * setPaid says otherwise.
 */
public class Payment {
    private static final Payment instance = new Payment();
    private boolean paid;

    public static Payment getInstance() {
        return instance;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        if (paid) {
            Platform.getInstance().payNotifier.onSuccess(UUID.randomUUID().toString(), orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        } else {
            Platform.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "unpaid", "");
        }
    }
}
