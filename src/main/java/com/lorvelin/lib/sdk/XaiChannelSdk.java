/*
 * Adapts SuperHelper and the GM store helper to the BaseChannel interface. Login, logout, role
 * reports, payment and quit are posted to mActivity's UI thread and forwarded to
 * SuperHelper.geApi(), and results go back through xailistener or XAiConchJs callbacks. A lazily
 * created singleton holds state shared across calls: config values from sdkInit, auth and birthday
 * from the last login, the can-enter flag, and the activity and helper captured in onCreate.
 * onCreate must run before sdkInit and before the lifecycle forwards, because it is where
 * superHelper is assigned. Activity lifecycle events are mirrored to the helper, mostly after the
 * base class has handled them.
 */
package com.lorvelin.lib.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.qipa.gmsupersdk.base.GMHelper;
import com.qipa.gmsupersdk.base.IGmTopupListen;
import com.qipa.gmsupersdk.constant.FunctionType;
import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.CanEnterListen;
import com.mellerel.common.listen.GameInforListen;
import com.mellerel.common.listen.LoginListen;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.common.listen.LogoutListen;
import com.mellerel.common.listen.PayListen;
import com.mellerel.presenter.SuperHelper;
import com.xh.xaisdk.BaseChannel;
import com.xh.xaisdk.model.LoginCallbackInfo;
import com.xh.xaisdk.model.PayInfo;
import com.xh.xaisdk.model.SubmitInfo;

import org.json.JSONException;
import org.json.JSONObject;

import xai.XAiConchJs;
import xai.XAiSdkHelper;

public class XaiChannelSdk extends BaseChannel {

    private static final String TAG = "XAISDK";
    /**
     * Read in sdkInit from the config map under the keys listed by getConfigKeys.
     */
    private String gameId;
    private String gameKey;
    /**
     * Assigned only in onCreate. initQkNotifiers and every lifecycle forward dereference it, so
     * they require onCreate to have run first.
     */
    private SuperHelper superHelper;

    /**
     * Last answer from checkCanEnter. The one-shot logout in logout() resets it to false; the
     * standing listener in initQkNotifiers does not.
     */
    private boolean iscanenter;

    /**
     * Activity from onCreate, passed as the host when opening any of the GM store pages.
     */
    private Activity mMainActivity = null;

    private static XaiChannelSdk instance;
    private static final Object lock = new Object();

    /**
     * Real-name data cached from the last successful login and replayed by verifyRealName. Before
     * any login they stay 0 and "".
     */
    private int _auth;
    private String _birthday = "";

    private XaiChannelSdk() {
    }

    /**
     * The fast path reads the field once without locking. Only when it is null does the method
     * lock and re-check, so concurrent first callers end up sharing one instance.
     */
    public static XaiChannelSdk get() {
        XaiChannelSdk inst = instance;
        if (inst != null)
            return inst;
        synchronized (lock) {
            if (instance == null) {
                instance = new XaiChannelSdk();
            }
            return instance;
        }
    }

    @Override
    public boolean hadPlatformQuitUI() {
        return true;
    }

    @Override
    public String[] getConfigKeys() {
        return new String[]{
                "gameId",
                "gameKey",
        };
    }

    @Override
    public String getChannelName() {
        if (xaiSDKConfigInfo != null) {
            return xaiSDKConfigInfo.getSdkConfigMap().get("channel");
        }
        return "qipa";
    }

    @Override
    public String getChannelVersion() {
        return "1.0.5";
    }

    @Override
    public void sdkInit(Activity activity, boolean screenPortrait) {
        super.sdkInit(activity, screenPortrait);

        gameId = xaiSDKConfigInfo.getSdkConfigMap().get("gameId");
        gameKey = xaiSDKConfigInfo.getSdkConfigMap().get("gameKey");

        // Dereferences superHelper, so onCreate must already have run.
        initQkNotifiers(activity);

        xailistener.onInit(0, "");
    }

    @Override
    public void login() {
        super.login();

        // The login result arrives later through the listener. Only success reaches xailistener;
        // both failure callbacks just log or do nothing, so the game gets no failure callback.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SuperHelper.geApi().login(new LoginListen() {
                    @Override
                    public void defeat(String s) {

                    }

                    @Override
                    public void login_defeat(String s) {
                        Log.e("dbg_登录失败", s);
                    }

                    @Override
                    public void login_success(String s) {
                        Log.e("dbg_登录成功", "login_success");

                        try {
                            // Needs super_user_id and token; a missing birthday or auth reads as
                            // "" and 0, the values before any login.
                            JSONObject jo = new JSONObject(s);
                            String super_id = jo.getString("super_user_id");
                            String token = jo.getString("token");
                            String birthday = jo.optString("birthday", "");
                            int auth = jo.optInt("auth", 0);
                            // Cached so verifyRealName can answer without another SDK call.
                            _auth = auth;
                            _birthday = birthday;
                            Log.e("dbglogin", super_id + "===birthday:" + birthday + "===auth:" + auth);
                            // The game id is passed empty. The callback carries the query string,
                            // and the full login JSON is attached as channel login data.
                            LoginCallbackInfo loginCallbackInfo = Util.createLoginCallBackInfo(super_id, token, "");
                            loginCallbackInfo.setChannelLoginData(jo);
                            xailistener.onLogin(0, loginCallbackInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
    }

    @Override
    public void logout() {
        super.logout();

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SuperHelper.geApi().logout(new LogoutListen() {
                    @Override
                    public void defeat(String s) {

                    }

                    // An active logout clears the can-enter result before reloading the game to
                    // its login point.
                    @Override
                    public void logout_success(String s) {
                        Log.e("dbg_主动注销成功", s);
                        iscanenter = false;
                        XAiConchJs.logoutReloadGame(); //退出游戏，重启到游戏登录处
                    }

                    @Override
                    public void logout_defeat(String s) {
                        Log.e("dbg_注销失败", s);
                    }
                });
            }
        });
    }

    @Override
    public void submitUserInfo(final SubmitInfo info) {
        super.submitUserInfo(info);

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                String role_type = null;
                // Maps action codes 0, 1 and 2 to the SDK event names. Any other action leaves
                // role_type null, and the method returns without sending a report.
                switch (info.getSubmitAction()) {
                    case 0:
                        role_type = "enterserver";
                        break;

                    case 1:
                        role_type = "createrole";
                        break;

                    case 2:
                        role_type = "levelup";
                        break;
                    default:
                        break;
                }

                if (role_type == null)
                    return;

                // others
                JSONObject others = info.getOthers();
                // The others object is optional. Without it, the balance below falls back to "0".
                if (others == null) {
                    others = new JSONObject();
                }

                GameInfor gameInfor = new GameInfor();
                gameInfor.setRole_type(role_type); // 创角，升级等事件名称
                gameInfor.setRole_id(info.getRoleId()); // 角色ID
                gameInfor.setRole_time(info.getRoleCreateTime()); // 角色创建时间
                gameInfor.setRole_name(info.getRoleName()); // 角色名称
                gameInfor.setRole_level(info.getRoleLevel()); // 角色等级
                gameInfor.setService_id(info.getServerId()); // 服务器id
                gameInfor.setService_name(info.getServerName()); // 服务器名称
                // Taken as text from others. For example, {"balanceNum": 120} sends "120".
                gameInfor.setMoney(others.optString("balanceNum", "0")); // 当前余额
                gameInfor.setVip(info.getVipLevel()); // vip等级
                gameInfor.setPower_value(info.getPower());
                // Description and experience are fixed values, not taken from info.
                gameInfor.setDescribe("");
                gameInfor.setExperience("1");
                gameInfor.setPartyName(info.getGuildName());

                // The report outcome is only logged; nothing is passed back to the game.
                SuperHelper.geApi().setData(gameInfor, new GameInforListen() {
                    @Override
                    public void defeat(String s) {
                        Log.e("dbg_上传信息", "角色上报失败" + s);
                    }

                    @Override
                    public void game_info_success(String s) {
                        Log.e("dbg_上传信息", "角色上报成功" + s);
                    }

                    @Override
                    public void game_info_defeat(String s) {
                        Log.e("dbg_上传信息", "角色上报失败" + s);
                    }
                });

            }
        });

    }

    // 充值请求函数
    @Override
    public void pay(final PayInfo info) {
        super.pay(info);

        Log.d(TAG, "支付参数：" + info.toString());

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The game's own order id is sent to the SDK as its order number.
                String billNo = info.getCpOrderId();


                MellerelPay mellerelPay = new MellerelPay();

                // 1: 购买商品的数量
                mellerelPay.setCount(info.getCount());
                // 2: 游戏订单号
                mellerelPay.setGame_order_sn(billNo);
                // 3: 商品ID
                mellerelPay.setGood_id(info.getProductId());
                // 4: 商品名称
                mellerelPay.setGood_name(info.getProductDesc());
                // 5: 金额
                mellerelPay.setMoney(info.getAmount());
                // 6: 订单号生成时间
                mellerelPay.setPay_time((System.currentTimeMillis() + ""));
                // 7: 说明
                mellerelPay.setRemark("");
                // 8: 玩家角色ID
                mellerelPay.setRole_id(info.getRoleId());
                // 9: 玩家角色名称
                mellerelPay.setRole_name(info.getRoleName());
                // 10: 玩家角色等级
                mellerelPay.setRole_level((info.getRoleLevel() + ""));
                // 11: 玩家所选服务器id
                mellerelPay.setService_id(info.getServerId());
                // 12: 玩家所选服务器名称
                mellerelPay.setService_name(info.getServerName());

                // Pay results are only logged; xailistener receives no pay callback from this
                // method.
                SuperHelper.geApi().pay(mellerelPay, new PayListen() {
                    @Override
                    public void defeat(String i) {
                        Log.e("dbg_pay", "支付上报失败" + i);
                    }

                    @Override
                    public void pay_success(String i) {
                        Log.e("dbg_pay", "支付上报成功" + i);
                    }

                    @Override
                    public void pay_defeat(String i) {
                        Log.e("dbg_pay", "支付上报失败" + i);
                    }
                });


            }
        });

    }

    /**
     * Unlike the other SDK calls, this one is not posted to the UI thread. The answer is stored in
     * iscanenter and then forwarded through XAiConchJs.runCheckCanEnterCb.
     */
    public void checkCanEnter(String serviceName, String serviceId) {
        // 判断玩家是否可以进入服务器
        GameInfor gameInfor = new GameInfor();
        gameInfor.setService_name(serviceName);
        gameInfor.setService_id(serviceId);
        SuperHelper.geApi().canEnter(gameInfor, new CanEnterListen() {
            @Override
            public void canEnterListen(boolean b) {
                iscanenter = b;
                XAiConchJs.runCheckCanEnterCb(iscanenter);
            }
        });
    }

    @Override
    public void quit() {
        super.quit();

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SuperHelper.geApi().EndGame(new LogoutGameListen() {
                    @Override
                    public void confirm() {
                        xailistener.onQuit();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });
    }

    /**
     * Posts to the UI thread through XAiSdkHelper's main activity, but passes mMainActivity from
     * onCreate as the store host. A top-up click is reported through openGMStroreCb.
     */
    public void openGMStrore() {

        XAiSdkHelper.getInstance().mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Log.e("qipa","调用gm商城...");

                GMHelper.geApi().openGMStore(FunctionType.GMStore, mMainActivity, new IGmTopupListen() {
                    @Override
                    public void onTopupClick() {
                        Log.e("dbg_pay", "打开gm商城...");
                        XAiConchJs.openGMStroreCb();
                    }
                });
            }
        });
    }

    public void openResourseStore() {
        XAiSdkHelper.getInstance().mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("dbg_pay", "打开无线商城...");
                // No listener is passed, so top-up clicks in this store are never reported back.
                GMHelper.geApi().openGMStore(FunctionType.ResourcesStore, mMainActivity, null);
            }
        });
    }

    public void openSuperDiscount() {
        XAiSdkHelper.getInstance().mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the same callback as openGMStrore, so the receiver cannot tell which store
                // raised it.
                GMHelper.geApi().openGMStore(FunctionType.SuperDiscount, mMainActivity, new IGmTopupListen() {
                    @Override
                    public void onTopupClick() {
                        Log.e("dbg_Discount", "打开超级折扣...");
                        XAiConchJs.openGMStroreCb();
                    }
                });
            }
        });
    }

    /**
     * Registers a standing logout listener on the helper, separate from the one-shot listener in
     * logout(). On success it reloads the game but leaves iscanenter unchanged.
     */
    private void initQkNotifiers(Activity activity) {

        superHelper.register_logoutListen(new LogoutListen() {
            @Override
            public void defeat(String i) {
                Log.e("dbg_注销失败", i);
            }

            @Override
            public void logout_success(String i) {
                Log.e("dbg_注销成功", i);
                XAiConchJs.logoutReloadGame(); //退出游戏，重启到游戏登录处
            }

            @Override
            public void logout_defeat(String i) {
                Log.e("dbg_注销失败", i);
            }
        });

    }

    @Override
    public void verifyRealName() {
        super.verifyRealName();

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                    JSONObject user = new JSONObject();
                try {
                    user.put("auth", _auth);
                    user.put("birthday", _birthday);
                }catch (JSONException e){
                    e.printStackTrace();
                }
                xailistener.onVerifyRealName(0, user.toString());

            }
        });
    }

    // 生命周期相关函数
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);

        // Kept for the store pages. GMHelper is initialised with this activity before the helper
        // receives the creation event.
        mMainActivity = activity;

        // The only place superHelper is set, so every later forward depends on this line.
        superHelper = SuperHelper.geApi();

        GMHelper.init(activity);

        superHelper.activity_creat(activity, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        superHelper.activity_start();
    }

    @Override
    public void onResume() {
        super.onResume();

        superHelper.activity_resume();
    }

    @Override
    public void onPause() {
        super.onPause();

        superHelper.activity_pause();
    }

    @Override
    public void onStop() {
        super.onStop();

        superHelper.activity_stop();
    }

    @Override
    public void onRestart() {
        super.onRestart();

        superHelper.activity_restart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        superHelper.activity_destroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The helper sees the intent before the base class does; onActivityResult and
        // onConfigurationChanged use the same order.
        superHelper.activity_newIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);

        superHelper.activity_save_instance_state(bundle);
    }

    public void onRestoreInstanceState(Bundle bundle) {
        // Forwards to the helper only, without a base-class call.
        superHelper.activity_restore_instance_state(bundle);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        superHelper.activity_RequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        superHelper.activity_Result(requestCode, responseCode, data);
        super.onActivityResult(requestCode, responseCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        superHelper.activity_configurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Focus changes go only to the base class and are not forwarded to the helper.
        super.onWindowFocusChanged(hasFocus);
    }
}
