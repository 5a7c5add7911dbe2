/*
 * Checks that role reports and payments from the game side reach the channel SDK.
 * XAiConchJs.submitUserInfo and pay are fed JSON built by role and order. Results are read back
 * from log lines under the dbg_上传信息 and dbg_pay tags, each a fixed prefix followed by the JSON
 * that was sent. The exit dialog's two buttons are clicked to check that cancel keeps the activity
 * and confirm reaches the listener's onQuit. Payment's shared paid flag decides whether pay
 * answers success or failure, so it is reset after each test.
 */
package com.belbelix.nearme.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.lorvelin.lib.sdk.XaiChannelSdk;
import com.xh.xaisdk.XaiSdkListener;
import com.xh.xaisdk.model.LoginCallbackInfo;
import com.xkzyuc.Payment;
import com.xkzyuc.User;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import xai.XAiConchJs;

@RunWith(RobolectricTestRunner.class)
public class RoleAndPayTest {

    /**
     * The point picks the kind of report: 0, 1 and 2 give enterserver, createrole and levelup, and
     * 3 gives none. The roleId is "r" plus the point, for example r2, so each report is stored
     * under its own id. balanceNum under others is reported as money "50".
     */
    static JSONObject role(int point) throws Exception {
        return new JSONObject().put("point", point).put("roleId", "r" + point).put("roleName", "Hero")
                .put("roleLevel", "3").put("roleCreateTime", "1700000100").put("serverId", "s1")
                .put("serverName", "S1").put("vipLevel", "2").put("others", new JSONObject().put("balanceNum", "50"));
    }

    /**
     * Holds every field pay reads. cpOrderId "order-7" and amount 600 come back in the sent JSON
     * as game_order_sn and money.
     */
    static JSONObject order() throws Exception {
        return new JSONObject().put("roleName", "Hero").put("roleId", "r1").put("roleLevel", 3).put("serverId", "s1")
                .put("serverName", "S1").put("vipLevel", 2).put("balance", 50).put("cpOrderId", "order-7")
                .put("amount", 600).put("productId", "p60").put("goodsName", "60 gems").put("goodsDes", "gems")
                .put("count", 1).put("notifyUrl", "").put("extraData", "x").put("CurrencyType", "CNY")
                .put("playerCreateTime", "1700000100").put("sociaty", "guild").put("others", new JSONObject());
    }

    private static List<ShadowLog.LogItem> logs(String tag) {
        return ShadowLog.getLogsForTag(tag);
    }

    @After
    public void unpaid() {
        // Payment is a single shared instance, so a test that sets paid would otherwise leave
        // later orders answered as paid.
        Payment.getInstance().setPaid(false);
    }

    @Test
    public void roleReportReachesSuperSdkAndChannel() throws Exception {
        AppStart.launch();
        // Login comes before the reports, which the successful reports here rely on.
        XAiConchJs.login();
        String[] types = {"enterserver", "createrole", "levelup"};
        for (int point = 0; point < 3; point++) {
            XAiConchJs.submitUserInfo(role(point).toString());
            // Each report adds one log line, so the report for point n is at index n.
            String msg = logs("dbg_上传信息").get(point).msg;
            assertTrue(msg, msg.startsWith("角色上报成功"));
            // Cutting off the prefix leaves the JSON that was sent on to the channel.
            JSONObject reported = new JSONObject(msg.substring("角色上报成功".length()));
            assertEquals(types[point], reported.getString("role_type"));
            assertEquals("50", reported.getString("money"));
            assertEquals("1700000100", User.getInstance().getGameRoleInfo("r" + point).getRoleCreateTime());
        }
    }

    @Test
    public void otherPointOrMissingFieldReportsNothing() throws Exception {
        AppStart.launch();
        // Point 3 is not a report kind, and the second role lacks serverId. Neither one is logged,
        // and role r3 is never stored.
        XAiConchJs.submitUserInfo(role(3).toString());
        JSONObject noServer = role(1);
        noServer.remove("serverId");
        XAiConchJs.submitUserInfo(noServer.toString());

        assertTrue(logs("dbg_上传信息").isEmpty());
        assertNull(User.getInstance().getGameRoleInfo("r3"));
    }

    @Test
    public void payReachesBillingAndUnpaidComesBack() throws Exception {
        AppStart.launch();
        XAiConchJs.login();
        // Payment answers unpaid by default, so the first order is logged with the failure prefix,
        // still carrying the order's mapped fields.
        XAiConchJs.pay(order().toString());
        String msg = logs("dbg_pay").get(0).msg;
        assertTrue(msg, msg.startsWith("支付上报失败"));
        JSONObject sent = new JSONObject(msg.substring("支付上报失败".length()));
        assertEquals("order-7", sent.getString("game_order_sn"));
        assertEquals(600, sent.getInt("money"));

        // With paid set, Payment calls the success notifier, so the second log line carries the
        // success prefix.
        Payment.getInstance().setPaid(true);
        XAiConchJs.pay(order().toString());
        assertTrue(logs("dbg_pay").get(1).msg.startsWith("支付上报成功"));
    }

    @Test
    public void payWithMissingFieldStartsNothing() throws Exception {
        AppStart.launch();
        JSONObject order = order();
        // Without cpOrderId, pay stops before billing and logs nothing.
        order.remove("cpOrderId");
        XAiConchJs.pay(order.toString());
        assertTrue(logs("dbg_pay").isEmpty());
    }

    @Test
    public void exitDialogConfirmQuitsAndCancelStays() {
        Activity activity = AppStart.launch();
        XAiConchJs.exit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认退出游戏？", shadowOf(dialog).getTitle().toString());
        // The negative button only dismisses the dialog; the activity is not finishing.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // The quit itself ends the process, so the listener stands in for SdkProxy's here.
        final boolean[] quit = {false};
        XaiChannelSdk.get().setListener(new XaiSdkListener() {
            public void onInit(int statusCode, String data) {}
            public void onLogin(int statusCode, LoginCallbackInfo info) {}
            public void onPay(int statusCode, String data) {}
            public void onLogout(int statusCode) {}
            public void onSwitchAccount(int statusCode, LoginCallbackInfo info) {}
            public void onQuit() { quit[0] = true; }
            public void onVerifyRealName(int statusCode, String data) {}
        });
        XAiConchJs.exit();
        // The positive button reaches onQuit only after the main looper runs.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(quit[0]);
    }
}
