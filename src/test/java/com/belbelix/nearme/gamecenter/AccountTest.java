/*
 * Robolectric tests of the account flow as the game's script sees it. Each test starts the app
 * through AppStart, drives it with XAiConchJs or channel calls, and checks the script strings
 * AppStart has recorded, mostly the last one. They cover login and its reuse, account switch,
 * logouts from either side, real-name and the server entry check.
 */
package com.belbelix.nearme.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorvelin.lib.sdk.XaiChannelSdk;
import com.xh.xaisdk.model.LoginCallbackInfo;
import com.xkzyuc.User;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import xai.XAiConchJs;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String LOGIN_BACK = "xinaisdk.AndroidConch && xinaisdk.AndroidConch.loginBack && xinaisdk.AndroidConch.loginBack('";
    private static final String RELOAD = "xinaisdk.Sdk.reloadGame();";

    /** The JSON of the last loginBack the game received. */
    private static JSONObject loginBack() throws Exception {
        String js = AppStart.lastScript();
        assertTrue(js, js.startsWith(LOGIN_BACK));
        // Drops the prefix and the three closing characters, quote, parenthesis and semicolon,
        // then turns doubled backslashes back into single ones before parsing the JSON that was
        // embedded in a quoted script argument.
        return new JSONObject(js.substring(LOGIN_BACK.length(), js.length() - 3).replace("\\\\", "\\"));
    }

    @Test
    public void loginAnswersChannelUserAndToken() throws Exception {
        AppStart.launch();
        XAiConchJs.login();

        JSONObject back = loginBack();
        String uid = User.getInstance().getUserInfo().getUID();
        String token = User.getInstance().getUserInfo().getToken();
        // The result joins uid and token as a query string, so uid u1 and token t1 give
        // super_user_id=u1&token=t1.
        assertEquals("super_user_id=" + uid + "&token=" + token, back.getString("channelLoginResult"));
        JSONObject data = back.getJSONObject("channelLoginData");
        assertEquals(uid, data.getString("super_user_id"));
        // birthday empty and auth 0 are the fixed values DoHandle.login records when no real-name
        // data is known.
        assertEquals("", data.getString("birthday"));
        assertEquals(0, data.getInt("auth"));
        // domain and appid are the two keys XAiSdkHelper.handleLoginJsonObj adds to the login
        // answer.
        assertEquals("https://sdk.xai.local", back.getString("domain"));
        assertEquals("xai_gamecenter", back.getString("appid"));
    }

    @Test
    public void loginBeforeChannelInitOnlyToasts() {
        AppStart.game(false);
        XAiConchJs.login();
        assertEquals("游戏未初始化", ShadowToast.getTextOfLatestToast());
        // A refused login produces no script at all, so lastScript is still null.
        assertEquals(null, AppStart.lastScript());
    }

    @Test
    public void secondLoginReusesSession() throws Exception {
        AppStart.launch();
        XAiConchJs.login();
        String first = loginBack().getString("channelLoginResult");
        XAiConchJs.login();
        assertEquals(first, loginBack().getString("channelLoginResult"));
    }

    @Test
    public void switchAccountResultIsReplayedOnce() throws Exception {
        AppStart.launch();
        LoginCallbackInfo info = new LoginCallbackInfo();
        info.setChannelLoginResult("super_user_id=switched&token=t2");
        // Status 0 is success; the switch reloads the game first, and its result is answered to
        // the next login only, while the login after that no longer returns it.
        XaiChannelSdk.get().xailistener.onSwitchAccount(0, info);
        assertEquals(RELOAD, AppStart.lastScript());

        XAiConchJs.login();
        assertEquals("super_user_id=switched&token=t2", loginBack().getString("channelLoginResult"));
        XAiConchJs.login();
        assertNotEquals("super_user_id=switched&token=t2", loginBack().getString("channelLoginResult"));
    }

    @Test
    public void logoutReloadsGameOnce() {
        AppStart.launch();
        XAiConchJs.login();
        XAiConchJs.logout();
        assertEquals(RELOAD, AppStart.lastScript());
        // Counts every recorded script, so a reload sent by both logout listeners would fail even
        // if the last script matched.
        assertEquals(1, AppStart.scripts().stream().filter(RELOAD::equals).count());
    }

    @Test
    public void logoutStartedByChannelReloadsGame() {
        Activity activity = AppStart.launch();
        XAiConchJs.login();
        User.getInstance().logout(activity);
        assertEquals(RELOAD, AppStart.lastScript());
    }

    @Test
    public void verifyRealNameAnswersWhatLoginRecorded() {
        AppStart.launch();
        XAiConchJs.login();
        XAiConchJs.verifyRealName();
        assertEquals("xinaisdk.AndroidConch && xinaisdk.AndroidConch.verifyRealNameBack && xinaisdk.AndroidConch.verifyRealNameBack('{\"auth\":0,\"birthday\":\"\"}');",
                AppStart.lastScript());
    }

    @Test
    public void serverEntryNeedsLoggedInUser() {
        Activity activity = AppStart.launch();
        // The boolean answer is appended after this prefix and closed by ");".
        String cb = "xinaisdk.AndroidConch.checkCanEnterCb && xinaisdk.AndroidConch.checkCanEnterCb(";
        XAiConchJs.checkCanEnter("S1", "1");
        assertEquals(cb + "false);", AppStart.lastScript());

        XAiConchJs.login();
        XAiConchJs.checkCanEnter("S1", "1");
        assertEquals(cb + "true);", AppStart.lastScript());

        // A logout started by the channel ends the session too, so the check turns false again.
        User.getInstance().logout(activity);
        XAiConchJs.checkCanEnter("S1", "1");
        assertEquals(cb + "false);", AppStart.lastScript());
    }
}
