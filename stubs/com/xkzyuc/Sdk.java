/*
 * Stand-in for the channel SDK (com.xkzyuc), a sign-in and billing service that is not rebuilt
 * here: only the members the app calls, answering as the service would.
 */
package com.xkzyuc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.xkzyuc.plugin.IPluginInit;
import com.xkzyuc.plugin.PluginManager;

public class Sdk {
    private static final String TAG = "xkzyuc";
    /**
     * Manifest meta-data naming the plug-ins' IPluginInit classes, separated by commas.
     */
    public static final String PLUGINS_META = "xkzyuc.plugins";
    private static final Sdk instance = new Sdk();
    private PluginManager pluginManager = new PluginManager();

    public static Sdk getInstance() {
        return instance;
    }

    PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Succeeds when product code and key are both set; then the plug-ins the app declares are
     * loaded into a new plug-in manager.
     */
    public void init(Activity activity, String productCode, String productKey) {
        if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
            Platform.getInstance().initNotifier.onFailed("product code or key missing", "");
            return;
        }
        pluginManager = new PluginManager();
        try {
            ApplicationInfo appInfo = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            String names = appInfo.metaData == null ? null : appInfo.metaData.getString(PLUGINS_META);
            if (names != null) {
                for (String name : names.split(",")) {
                    IPluginInit pluginInit = (IPluginInit) Class.forName(name.trim()).getDeclaredConstructor().newInstance();
                    pluginInit.registerPlugins(pluginManager);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "plugin load failed", e);
        }
        Platform.getInstance().initNotifier.onSuccess();
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void exit(Activity activity) {
        Platform.getInstance().exitNotifier.onSuccess();
    }
}
