package demo;

import android.widget.TextView;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;

import unzip.UnZipFiles;

/**
 * What the game side and the Java side share: the game's activity, the zip entries waiting for
 * their hash, and the tips on the loading screen.
 */
public class JSBridge {
    public static MainActivity mMainActivity = null;
    /**
     * A ConcurrentHashMap, so several threads can read and write it without locking.
     */
    public static ConcurrentHashMap<String, UnZipFiles.ZipFileObj> map = new ConcurrentHashMap<String, UnZipFiles.ZipFileObj>();

    /**
     * Shows the first tip on the loading screen; "" clears it.
     */
    public static void setTips(final JSONArray tips) {
        // Views may only be touched on the UI thread. mMainActivity must first be set by
        // MainActivity.onCreate.
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView tipsView = mMainActivity.findViewById(mMainActivity.getResources()
                        .getIdentifier("tipsView", "id", mMainActivity.getPackageName()));
                // An empty array gives "", which clears the view.
                tipsView.setText(tips.optString(0));
            }
        });
    }
}
