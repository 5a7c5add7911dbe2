/*
 * Launch screen built on XaiSplashActivity that adds nothing before the splash and opens
 * MainActivity when the splash ends.
 */
package com.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvelin.lib.sdk.XaiSplashActivity;

import demo.MainActivity;

/**
 * 创建游戏启动页，继承XaiSplashActivity
 *
 */
public class SplashActivity extends XaiSplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSplashBefore(Context context, Bundle savedInstanceState) {

    }
    /**
     * 启动页结束
     */
    @Override
    protected void onSplashFinish() {
        //到主页面
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return to it.
        finish();
    }

}
