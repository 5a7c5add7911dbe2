/*
 * After base setup, passes this application to the shared channel SDK singleton for
 * initialisation.
 */
package com.lorvelin.lib.sdk;

import com.mellerel.application.SuperApplication;

public class XaiChannelApplication extends SuperApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        XaiChannelSdk.get().initApplication(this);
    }
}
