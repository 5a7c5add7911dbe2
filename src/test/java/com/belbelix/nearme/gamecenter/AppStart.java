package com.belbelix.nearme.gamecenter;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.mellerel.application.SpcSplashActivity;

import demo.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import layaair.game.browser.ConchJNI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import xai.XAiSdkHelper;

/**
 * Starts the app in Robolectric as a device would: the launcher activity, its permissions granted,
 * each started activity followed, then the connectivity broadcast. Prints what the game side got
 * through ConchJNI.RunJS and the activity it ended on. Run: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // Permissions are granted and every started activity is followed, so the activity returned
        // is the one the chain ends on.
        Activity activity = launch();
        List<String> scripts = scripts();
        System.out.println(scripts.isEmpty() ? "RunJS: none" : "RunJS: " + String.join("\nRunJS: ", scripts));
        System.out.println("ended on " + activity.getClass().getName()
                + ", SDK initialised: " + XAiSdkHelper.getInstance().isInitPlaformSdk);
    }

    /** The app from its launcher to the game's activity, with the network broadcast sent. */
    static Activity launch() {
        // The helper is a singleton, so this flag is cleared first; a true afterwards can only
        // come from this launch.
        XAiSdkHelper.getInstance().isInitPlaformSdk = false;
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(SpcSplashActivity.class).setup().get();
        // Only the last request is read, so this expects the splash to ask once. Null means it
        // asked nothing, and the grant step is skipped.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            // The grant goes to the shadow application first, so later permission checks answer
            // granted. Then the result is delivered as a device would.
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        Intent next;
        // Robolectric records started intents instead of starting them, so each one is built here
        // by hand until none is left.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(next, PackageManager.MATCH_DEFAULT_ONLY);
            if (info == null) {
                continue; // not one of the app's screens, such as the system's permission dialog
            }
            try {
                // A resolved name must load in the test and extend Activity; otherwise this
                // throws.
                Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Receivers run from the main looper, so it is idled before returning; otherwise the
        // broadcast would not have been handled yet.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The game's activity built directly, with the permissions the channel SDK asks granted or not. */
    static MainActivity game(boolean granted) {
        XAiSdkHelper.getInstance().isInitPlaformSdk = false;
        if (granted) {
            // The grant is made before the build, so onCreate already sees it.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static String lastScript() {
        List<String> scripts = scripts();
        // Null when the game side got no script.
        return scripts.isEmpty() ? null : scripts.get(scripts.size() - 1);
    }

    /** The scripts the game side received, oldest first. */
    static List<String> scripts() {
        List<String> scripts = new ArrayList<String>();
        // Every script is read back from the log entries under ConchJNI.TAG.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ConchJNI.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }
}
