/*
 * The activity is the one object several helpers reach the game through: onCreate publishes it to
 * JSBridge and XAiSdkHelper before the SDK proxy starts. Every lifecycle callback calls super
 * first and then the SdkProxy method of the same name, except onDestroy, which unregisters the
 * connectivity receiver before super. onCreate's registration and onDestroy's unregistration pair
 * up once per instance.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.sdk.SdkProxy;

import xai.XANetWorkStateReceiver;
import xai.XAiSdkHelper;

/**
 * The game's activity. It shows the loading screen, wires the SDK and starts its init once the
 * network is there; every lifecycle call is handed on to SdkProxy.
 */
public class MainActivity extends Activity {
    /**
     * Kept so onDestroy can unregister the same receiver instance that onCreate registered.
     */
    private XANetWorkStateReceiver netWorkStateReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is looked up by name; getIdentifier gives 0 when no splash_dialog layout
        // exists, and setContentView cannot inflate that.
        setContentView(getResources().getIdentifier("splash_dialog", "layout", getPackageName()));
        // JSBridge.setTips runs on this activity and finds tipsView in this layout, so both must
        // be in place before tips arrive.
        JSBridge.mMainActivity = this;
        // XAiSdkHelper.handleLoginJsonObj reads the domain info through this field, so it must be
        // set before a login answer is completed.
        XAiSdkHelper.getInstance().mainActivity = this;
        SdkProxy.setListener();
        SdkProxy.onCreate(this, savedInstanceState);
        netWorkStateReceiver = new XANetWorkStateReceiver();
        // CONNECTIVITY_ACTION broadcasts reach XANetWorkStateReceiver for as long as this activity
        // lives.
        registerReceiver(netWorkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStart() {
        super.onStart();
        SdkProxy.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkProxy.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkProxy.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SdkProxy.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SdkProxy.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, matching the one registration in onCreate.
        unregisterReceiver(netWorkStateReceiver);
        super.onDestroy();
        SdkProxy.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SdkProxy.onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SdkProxy.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        SdkProxy.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SdkProxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SdkProxy.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SdkProxy.onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SdkProxy.onWindowFocusChanged(hasFocus);
    }
}
