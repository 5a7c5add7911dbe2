/*
 * Splash activity that does no splash work: after the base setup in onCreate, it immediately calls
 * the empty finish hook.
 */
package com.lorvelin.lib.sdk;

import android.content.Context;
import android.os.Bundle;

import com.xh.xaisdk.XaiActivity;

public class XaiSplashActivity extends XaiActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onSplashFinish();
    }

    @Override
    protected void onSplashBefore(Context ctx, Bundle savedInstanceState) {

    }

    @Override
    protected void onSplashFinish() {

    }
}
