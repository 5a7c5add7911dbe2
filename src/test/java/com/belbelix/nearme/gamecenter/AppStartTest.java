/*
 * Checks the app's start-up chain under Robolectric. It covers the launcher splash asking for
 * permissions and handing on to the game activity, channel facts and keys read from the bundled
 * config, the SDK waiting for a network before it initialises, and a splash screen hosted by an
 * XaiActivity subclass. Most tests drive the app through AppStart.launch or AppStart.game, which
 * both reset XAiSdkHelper's isInitPlaformSdk flag first. What reached the game side is read back
 * through AppStart.scripts, the messages logged under ConchJNI.TAG. Broadcasts and delayed work
 * run only once the main looper is idled, so every step that sends one idles it before asserting.
 */
package com.belbelix.nearme.gamecenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerel.application.SpcSplashActivity;
import com.sdk.SdkProxy;
import com.xh.xaisdk.XaiActivity;
import com.xh.xaisdk.model.XaiSDKConfigInfo;
import com.xh.xaisdk.utils.ConfigUtil;

import demo.JSBridge;
import demo.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import xai.XAiConchJs;
import xai.XAiSdkHelper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherEndsOnGameWithSdkReady() {
        // launch follows each started activity in turn, so the activity it returns is the last
        // screen of the chain.
        Activity activity = AppStart.launch();

        assertTrue(activity instanceof MainActivity);
        // The game activity registers itself with both JSBridge and XAiSdkHelper, and both must
        // hold this very instance, not an earlier one.
        assertSame(activity, JSBridge.mMainActivity);
        assertSame(activity, XAiSdkHelper.getInstance().mainActivity);
        // Set by the connectivity broadcast that launch sends under Robolectric's default network.
        assertTrue(XAiSdkHelper.getInstance().isInitPlaformSdk);
        XAiConchJs.login();
        // Login only works after the SDK is initialised, and its answer reaches the game as a
        // script carrying a super_user_id parameter.
        assertTrue(AppStart.lastScript().contains("super_user_id="));
    }

    @Test
    public void splashAsksManifestPermissionsAndGoesOnWhenDenied() {
        Activity splash = Robolectric.buildActivity(SpcSplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The splash asks for exactly these two permissions, in this order, in one request.
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.requestedPermissions);

        // -1 is PackageManager.PERMISSION_DENIED. Even with both permissions denied, the splash
        // still starts the next screen and finishes.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1});
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The next screen is named by action, not class, which is why AppStart.launch resolves it
        // through the package manager.
        assertEquals("com.super.sdk.MAIN", next.getAction());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void channelFactsComeFromConfig() {
        // launch runs first so that SdkProxy has read its channel config before these getters are
        // called.
        AppStart.launch();
        assertEquals("qipa_tengyou", SdkProxy.getChannelName());
        assertEquals("1.0.5", SdkProxy.getChannelVersion());
        assertTrue(SdkProxy.hadPlatformQuitUI());
    }

    @Test
    public void configReadsAskedKeysOrReportsMissingFile() {
        Context app = RuntimeEnvironment.getApplication();
        XaiSDKConfigInfo config = ConfigUtil.loadConfig(app, new String[]{"gameKey"});
        assertEquals(0, config.getErrorCode());
        // Only the keys in the asked array are loaded, so gameId, which is not asked for, comes
        // back null.
        assertEquals("xai_game_key", config.getSdkConfigMap().get("gameKey"));
        assertNull(config.getSdkConfigMap().get("gameId"));

        // The wrapper swaps in the system asset manager, which lacks the app's config file.
        // loadConfig then reports a non-zero error code even with an empty key array, so the error
        // comes from the file and not from the keys.
        Context withoutConfig = new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        };
        assertNotEquals(0, ConfigUtil.loadConfig(withoutConfig, new String[0]).getErrorCode());
    }

    @Test
    public void sdkInitWaitsForNetworkThenIgnoresBroadcasts() {
        // Granting both permissions leaves the network as the only thing holding back SDK init.
        MainActivity activity = AppStart.game(true);
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        TextView tips = activity.findViewById(activity.getResources().getIdentifier("tipsView", "id", activity.getPackageName()));

        // With no network, the broadcast shows the no-network tip and init stays off.
        shadowOf(cm).clearAllNetworks();
        broadcast(app);
        assertEquals("当前检测不到网络，请先连接网络", tips.getText().toString());
        assertFalse(XAiSdkHelper.getInstance().isInitPlaformSdk);

        // A connected Wi-Fi network clears the tip and lets init run.
        shadowOf(cm).addNetwork(ShadowNetwork.newInstance(1), ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        broadcast(app);
        assertEquals("", tips.getText().toString());
        assertTrue(XAiSdkHelper.getInstance().isInitPlaformSdk);

        // Once init is done, losing the network again leaves the tip empty, because later
        // broadcasts are ignored.
        shadowOf(cm).clearAllNetworks();
        broadcast(app);
        assertEquals("", tips.getText().toString());
    }

    /**
     * Idling the main looper delivers the broadcast to the app's receiver before the caller
     * asserts.
     */
    private static void broadcast(Context app) {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The smallest XaiActivity that runs a splash: onCreate starts it, onSplashBefore does
     * nothing, and onSplashFinish only records the end in finished.
     */
    public static class SplashHost extends XaiActivity {
        boolean finished;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            startSplash(savedInstanceState);
        }

        @Override
        protected void onSplashBefore(Context context, Bundle savedInstanceState) {
        }

        @Override
        protected void onSplashFinish() {
            finished = true;
        }
    }

    @Test
    public void splashShowsConfiguredImagesThenFinishes() {
        SplashHost host = Robolectric.buildActivity(SplashHost.class).setup().get();
        ImageView image = host.findViewById(host.getResources().getIdentifier("iv_splash", "id", host.getPackageName()));
        // The splash image is set during setup, before any time passes.
        assertNotNull(image.getDrawable());
        assertFalse(host.finished);

        // Advancing the main looper's clock three seconds runs the splash's delayed end, which was
        // not reached before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(host.finished);
    }
}
