/*
 * Checks the notice shown when a server has stopped role creation. Before each test, the logged-in
 * user is marked as stopped at create time 1700000000. A createrole report (point 1) is then
 * submitted with a chosen roleCreateTime, and the latest alert dialog is checked. With
 * trueNameCheck set to happilygame, both times come from the server and the notice shows up later.
 * The value is cleared after each test so the next one compares locally again.
 */
package com.belbelix.nearme.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.xkzyuc.User;
import com.xkzyuc.entity.UserInfo;
import com.xkzyuc.utility.AppConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import xai.XAiConchJs;

@RunWith(RobolectricTestRunner.class)
public class StopCreateRoleTest {

    @Before
    public void userStoppedFromCreating() {
        AppStart.launch();
        XAiConchJs.login();
        UserInfo user = User.getInstance().getUserInfo();
        user.setStopCreateRole(true);
        user.setStopCreateTime("1700000000");
    }

    @After
    public void localCheck() {
        AppConfig.getInstance().setConfigValue("trueNameCheck", "");
    }

    /**
     * Idling lets a notice posted to the main thread show before the caller looks for it.
     */
    private static void createRole(String createTime) throws Exception {
        JSONObject role = RoleAndPayTest.role(1).put("roleCreateTime", createTime);
        XAiConchJs.submitUserInfo(role.toString());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertNotice(AlertDialog dialog) {
        assertNotNull(dialog);
        assertEquals("本服已停止创建新角色，请到新服创建角色", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void roleCreatedAfterStopTimeShowsNotice() throws Exception {
        createRole("1700000001");
        assertNotice(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void roleAtStopTimeOrWithoutCreateTimeShowsNothing() throws Exception {
        // A create time equal to the stop time, or an empty one, raises no notice; only a strictly
        // later time does.
        createRole("1700000000");
        createRole("");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void happilygameTakesBothTimesFromServer() throws Exception {
        AppConfig.getInstance().setConfigValue("trueNameCheck", "happilygame");
        createRole("1700000001");
        AlertDialog dialog = null;
        // The server answer arrives off the main thread, so this polls up to 100 times at 20 ms,
        // about two seconds, idling each time.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertNotice(dialog);
    }
}
