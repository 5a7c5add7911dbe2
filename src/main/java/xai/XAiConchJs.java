/*
 * Exposes static entry points for the H5 game: account actions, exit, payment, role reporting,
 * toasts, clipboard, browser, unzip and channel store calls, handed to SdkProxy, XaiChannelSdk,
 * UnZipFiles or an Android API. login, logout, exit and showToast post a Runnable to the main
 * activity's UI thread; the other methods run on the calling thread. Replies reach the page as
 * JavaScript strings through ConchJNI.RunJS. pay and submitUserInfo turn a JSON string into the
 * SDK's model objects and print, rather than rethrow, any error.
 */
package xai;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.sdk.SdkProxy;
import com.lorvelin.lib.sdk.XaiChannelSdk;
import com.xh.xaisdk.model.PayInfo;
import com.xh.xaisdk.model.SubmitInfo;

import demo.MainActivity;

import java.util.concurrent.ConcurrentHashMap;

import layaair.game.browser.ConchJNI;

import org.json.JSONException;
import org.json.JSONObject;

import unzip.UnZipFiles;

/***********************************
 * NOTE: 此文件为sdk开发者提供所需的与h5交互的功能,以供直接在游戏里使用
 **********************************/
public class XAiConchJs {
    /**
     * 退出登录需要重启游戏
     */
    public static void logoutReloadGame() {
        ConchJNI.RunJS("xinaisdk.Sdk.reloadGame();");
    }

    public static void restartApp() {

    }

    public static void logmsg(String value) {
        Log.d("LAYA_CONSOLE", value);
    }

    /**
     * A Toast must be shown from a thread with a Looper, so the call is posted to the activity's
     * UI thread; str is final so the Runnable can capture it.
     */
    public static void showToast(final String str) {
        XAiSdkHelper.getInstance().mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(XAiSdkHelper.getInstance().mainActivity, str, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * js传递json字符串
     *
     * @param jsonStr
     */
    public static void handlerMsg(String jsonStr) {
    }

    public static void login() {
        XAiSdkHelper.getInstance().mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                SdkProxy.login();
            }
        });
    }

    public static void logout() {
        XAiSdkHelper.getInstance().mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                SdkProxy.logout();
            }
        });
    }

    /**
     * When the platform supplies its own quit screen, quitting is left to it. Otherwise a
     * confirmation dialog is shown: the positive button only closes it, and the negative button
     * calls SdkProxy.quit before dismissing.
     */
    public static void exit() {
        XAiSdkHelper.getInstance().mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (SdkProxy.hadPlatformQuitUI()) {
                    SdkProxy.quit();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(XAiSdkHelper.getInstance().mainActivity);
                    builder.setPositiveButton("继续游戏", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SdkProxy.quit();
                            dialog.dismiss();
                        }
                    }).setMessage("确定要退出游戏吗?").create().show();
                }
            }
        });
    }

    /**
     * Every key is read with a strict getter, so one missing key or a value that cannot convert,
     * such as a non-numeric amount, throws. The catch prints it and no payment starts, so the
     * declared JSONException never leaves this method. Some JSON names differ from the setters:
     * goodsName and goodsDes become the product name and description, sociaty becomes the guild
     * name, and playerCreateTime becomes the role creation time. others must be a JSON object.
     */
    public static void pay(String chargeData) throws JSONException {
        try {
            JSONObject jsonObj = new JSONObject(chargeData);
            /*角色名*/
            String roleName = jsonObj.getString("roleName");
            /*角色id*/
            String roleId = jsonObj.getString("roleId");
            int roleLevel = jsonObj.getInt("roleLevel");
            /*现在区服id*/
            String serverId = jsonObj.getString("serverId");
            /*现在区服名*/
            String serverName = jsonObj.getString("serverName");
            int vipLevel = jsonObj.getInt("vipLevel");
            int balance = jsonObj.getInt("balance");
            /*玩家cp唯一键*/
            String cpOrderId = jsonObj.getString("cpOrderId");

            int amount = jsonObj.getInt("amount");
            String productId = jsonObj.getString("productId");
            String productName = jsonObj.getString("goodsName");
            String productDesc = jsonObj.getString("goodsDes");
            int count = jsonObj.getInt("count");
            String notifyUrl = jsonObj.getString("notifyUrl");
            String extraData = jsonObj.getString("extraData");
            String CurrencyType = jsonObj.getString("CurrencyType");
            String roleCreateTime = jsonObj.getString("playerCreateTime");
            String guildName = jsonObj.getString("sociaty");
            JSONObject others = jsonObj.getJSONObject("others");
            PayInfo payParam = new PayInfo();
            payParam.setRoleId(roleId);
            payParam.setRoleName(roleName);
            payParam.setRoleLevel(roleLevel);
            payParam.setServerId(serverId);
            payParam.setServerName(serverName);
            payParam.setVipLevel(vipLevel);
            payParam.setBalance(balance);

            payParam.setCpOrderId(cpOrderId);
            payParam.setAmount(amount);
            payParam.setProductId(productId);
            payParam.setProductName(productName);
            payParam.setCount(count);
            payParam.setNotifyUrl(notifyUrl);
            payParam.setExtraData(extraData);
            payParam.setCurrencyType(CurrencyType);
            payParam.setRoleCreateTime(roleCreateTime);
            payParam.setGuildName(guildName);
            payParam.setProductDesc(productDesc);
            payParam.setOthers(others);
            SdkProxy.pay(payParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike pay, only point, roleId, roleName, roleCreateTime, serverId, serverName and others
     * are required; the remaining fields fall back to "0" or "无" when absent. A missing required
     * key or a conversion error is printed and nothing is submitted.
     */
    public static void submitUserInfo(String userInfo) throws JSONException {
        try {
            JSONObject jsonObj = new JSONObject(userInfo);

            int point = jsonObj.getInt("point");
            /**
             *    // 用户行为定义
             *     // createRole      0 创建角色
             *     // loginGame       1 玩家登陆
             *     // enterGame       2- 开始游戏
             *     // upgradeRole     3 角色升级
             *     // exitGame        4 - 退出游戏
             */
            String power = jsonObj.optString("power", "0");
            String professionId = jsonObj.optString("professionId", "0");
            String professionName = jsonObj.optString("professionName", "无");

            String guildId = jsonObj.optString("guildId", "0");
            String guildName = jsonObj.optString("guildName", "无");
            String guildTitleId = jsonObj.optString("guildTitleId", "0");
            String guildTitleName = jsonObj.optString("guildTitleName", "无");

            String roleId = jsonObj.getString("roleId");
            String roleName = jsonObj.getString("roleName");
            String roleLevel = jsonObj.optString("roleLevel", "0");
            String roleGender = jsonObj.optString("roleGender", "无");
            String roleCreateTime = jsonObj.getString("roleCreateTime");

            String serverId = jsonObj.getString("serverId");
            String serverName = jsonObj.getString("serverName");
            String vipLevel = jsonObj.optString("vipLevel", "0");
            JSONObject others = jsonObj.getJSONObject("others");

            // point maps one-to-one onto the action type for 0 to 4; any other value, for example
            // 5, leaves -1, and the method returns before building SubmitInfo.
            int acType = -1;

            if (point == 0) {
                acType = 0;
            } else if (point == 1) {
                acType = 1;

            } else if (point == 2) {
                acType = 2;

            } else if (point == 3) {
                acType = 3;

            } else if (point == 4) {
                acType = 4;
            }
            if (acType == -1) {
                return;
            }
            SubmitInfo userParam = new SubmitInfo();
            userParam.setPower(power);
            userParam.setProfessionId(professionId);
            userParam.setProfessionName(professionName);
            userParam.setGuildId(guildId);
            userParam.setGuildName(guildName);
            userParam.setGuildTitleId(guildTitleId);
            userParam.setGuildTitleName(guildTitleName);
            userParam.setRoleId(roleId);
            userParam.setRoleName(roleName);
            userParam.setRoleLevel(roleLevel);
            userParam.setRoleGender(roleGender);
            userParam.setRoleCreateTime(roleCreateTime);
            userParam.setServerId(serverId);
            userParam.setServerName(serverName);
            userParam.setVipLevel(vipLevel);
            userParam.setSubmitAction(acType);
            userParam.setOthers(others);

            SdkProxy.submitUserInfo(userParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves pngDir under mhyx_cutimage in preferences named after the package, then finishes the
     * main activity. commit writes synchronously, so the value is stored before the activity
     * closes.
     */
    public static void saveData(String pngDir) {
        MainActivity mActivity = XAiSdkHelper.getInstance().mainActivity;
        SharedPreferences sp = mActivity.getSharedPreferences(XAiSdkHelper.getInstance().mainActivity.getPackageName(), Context.MODE_PRIVATE);
        //获取editor来编辑偏好设置文件中的内容
        SharedPreferences.Editor editor = sp.edit();

        editor.putString("mhyx_cutimage", pngDir);
        //编辑完成后要提交修改的内容
        editor.commit();
        mActivity.finish();
    }

    /**
     * 调用平台的实名接口
     */
    public static void verifyRealName() {
        SdkProxy.verifyRealName();
    }

    public static void kf() {

    }

    public static void testJavaCrash() {

    }

    public static ConcurrentHashMap<String, UnZipFiles.ZipFileObj> map = new ConcurrentHashMap<String, UnZipFiles.ZipFileObj>();

    /**
     * Starts the hashed flow: entries are registered and a hash is requested for each, and
     * extraction waits for onGetLayaStrHash.
     */
    public static void unzip(String localfile, String cachePath) {
        UnZipFiles.unzip(localfile, cachePath);
    }

    /**
     * Despite its name, this routes to UnZipFiles.unzip3, which extracts straight into a folder
     * beside the archive and reports each entry through onUnZipBackFunc2.
     */
    public static void unzip2(String localfile, String cachePath) {
        UnZipFiles.unzip3(localfile, cachePath);
    }

    /**
     * Routes to UnZipFiles.unzip2. sources must equal a key registered by unzip, that is '/' plus
     * the entry name, and result is the hash that names the cached file, at least two characters
     * long.
     */
    public static void onGetLayaStrHash(String sources, String result) {
        UnZipFiles.unzip2(sources, result);
    }

    /**
     * Opens the URL with ACTION_VIEW so the system picks an app that handles it; the activity is
     * started from the main activity on the calling thread.
     */
    public static void openBrowerBySrc(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent();
        intent.setData(uri);
        intent.setAction(Intent.ACTION_VIEW);
        MainActivity mActivity = XAiSdkHelper.getInstance().mainActivity;
        mActivity.startActivity(intent);

    }

    /**
     * The android.content ClipboardManager's setText stores plain text, and a toast then confirms
     * the copy.
     */
    public static void copyString(String str) {
        ClipboardManager cm = (ClipboardManager) XAiSdkHelper.getInstance().mainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(str);
        showToast("复制成功");
    }

    /**
     * The answer is not returned here; runCheckCanEnterCb is the method in this class that passes
     * an entry result back to the page.
     */
    public static void checkCanEnter(String serverName, String serverId) {
        XaiChannelSdk.get().checkCanEnter(serverName, serverId);
    }

    /**
     * The boolean is concatenated as a bare JavaScript literal, so the page gets true or false,
     * and the && guard skips the call when the callback is not defined.
     */
    public static void runCheckCanEnterCb(boolean canEnter) {
        ConchJNI.RunJS("xinaisdk.AndroidConch.checkCanEnterCb && xinaisdk.AndroidConch.checkCanEnterCb(" + canEnter + ");");
    }

    public static void openGMStrore() {
        XaiChannelSdk.get().openGMStrore();
    }

    /**
     * Opens the page's charge window; the guard skips the call if that function is not defined.
     */
    public static void openGMStroreCb(){
        ConchJNI.RunJS("xinaisdk.AndroidConch.openChargeWin && xinaisdk.AndroidConch.openChargeWin();");

    }

    public static void openResourseStore() {
        XaiChannelSdk.get().openResourseStore();
    }

    public static void openSuperDiscount() {
        XaiChannelSdk.get().openSuperDiscount();
    }
}
