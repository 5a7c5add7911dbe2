/*
 * Checks the store and device calls the game side makes through XAiConchJs. topUp opens each of
 * the three store kinds and clicks its top-up button, and the scripts sent back to the game show
 * which ones open the charge window. deviceHelpers then checks toast, clipboard copy, browser
 * intent, console log and saveData against Robolectric's shadows. saveData is checked last because
 * it finishes the activity.
 */
package com.belbelix.nearme.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import xai.XAiConchJs;

@RunWith(RobolectricTestRunner.class)
public class StoreAndDeviceTest {
    /**
     * The script sent to the game when a top-up asks for the charge window; it first checks that
     * the function exists.
     */
    private static final String CHARGE = "xinaisdk.AndroidConch.openChargeWin && xinaisdk.AndroidConch.openChargeWin();";

    /** Opens a store, checks its kind and clicks its top-up button. */
    private static void topUp(Runnable open, String kind) {
        open.run();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog store = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(kind, shadowOf(store).getTitle().toString());
        store.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storesOpenAndTopUpOpensChargeWindow() {
        AppStart.launch();
        topUp(XAiConchJs::openGMStrore, "GMStore");
        // The GMStore top-up sends the charge script as the first script.
        assertEquals(CHARGE, AppStart.lastScript());
        topUp(XAiConchJs::openResourseStore, "ResourcesStore");
        // The ResourcesStore top-up sends no script, so the count stays at one.
        assertEquals(1, AppStart.scripts().size());
        topUp(XAiConchJs::openSuperDiscount, "SuperDiscount");
        // The SuperDiscount top-up sends the charge script again, making two.
        assertEquals(2, AppStart.scripts().size());
        assertEquals(CHARGE, AppStart.lastScript());
    }

    @Test
    public void deviceHelpers() {
        Activity activity = AppStart.launch();
        XAiConchJs.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        XAiConchJs.copyString("code-42");
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code-42", cm.getText().toString());
        // After copying, the toast is replaced by the app's own confirmation text.
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        XAiConchJs.openBrowerBySrc("https://example.com/help");
        // The browser is opened with an ACTION_VIEW intent on the given address.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/help", view.getDataString());

        XAiConchJs.logmsg("from game");
        assertEquals("from game", ShadowLog.getLogsForTag("LAYA_CONSOLE").get(0).msg);

        XAiConchJs.saveData("/sdcard/cut.png");
        // The path is stored in the app's private preferences, named after the package, under
        // mhyx_cutimage, and the activity then finishes.
        assertEquals("/sdcard/cut.png", activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
                .getString("mhyx_cutimage", null));
        assertTrue(activity.isFinishing());
    }
}
