/*
 * Stand-in for the GM store SDK (the store is not rebuilt here). openGMStore shows a plain dialog
 * naming the store kind, with a top-up button that calls the listener where there is one.
 */
package com.qipa.gmsupersdk.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.qipa.gmsupersdk.constant.FunctionType;

public class GMHelper {
    private static final GMHelper instance = new GMHelper();

    public static void init(Activity activity) {
    }

    public static GMHelper geApi() {
        return instance;
    }

    public void openGMStore(FunctionType type, Activity activity, final IGmTopupListen listen) {
        new AlertDialog.Builder(activity)
                .setTitle(type.name())
                .setPositiveButton("充值", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listen != null) listen.onTopupClick();
                    }
                })
                .setNegativeButton("关闭", null)
                .show();
    }
}
