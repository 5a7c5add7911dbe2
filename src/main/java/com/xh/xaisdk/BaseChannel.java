/*
 * Base for channel adapters: initApplication loads configuration from a properties file, sdkInit
 * or onCreate store the Activity, and every ChannelApi call the game makes is counted by method
 * name in CallMap. The default methods only record their names; subclasses add the real behaviour
 * and supply the config keys, channel name and version. Results reach the game through
 * xailistener, which must be set before initApplication for configuration failures to be reported,
 * since onInit is only called on a non-null listener.
 */
package com.xh.xaisdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.xh.xaisdk.model.PayInfo;
import com.xh.xaisdk.model.SubmitInfo;
import com.xh.xaisdk.model.XaiSDKConfigInfo;
import com.xh.xaisdk.utils.ConfigUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseChannel implements ChannelApi {

	protected Activity mActivity;
	protected String tag = "XAISDK";
	protected XaiSDKConfigInfo xaiSDKConfigInfo;
	public XaiSdkListener xailistener;
	
	/**
	 * Call count per method name: sdkInit followed by two login calls gives {sdkInit=1, login=2}.
	 * Subclasses read it through getCallMap.
	 */
	private Map<String, Integer> CallMap = new HashMap<>();
	protected Map<String, Integer> getCallMap() {
		return CallMap;
	}
	/**
	 * Logs the name, then starts its count at 1 or adds one to the existing count.
	 */
	public void incrCallMap(String functionName) {
		logd(String.format("游戏 call function: %s", functionName));
		if( CallMap == null) return;
		if( CallMap.containsKey(functionName) ) {
			CallMap.put(functionName,CallMap.get(functionName)+1);
		}
		else {
			CallMap.put(functionName,1);
		}
	}
	
	/**
	 * Orientation passed to sdkInit; it stays true until sdkInit runs.
	 */
	protected boolean isPortrait = true ;
	
    public void setListener(XaiSdkListener listener){  
    	xailistener = listener;  
    }
    
    /**
     * Loads the keys named by getConfigKeys through ConfigUtil. A non-zero error code, or a
     * missing or empty "channel" entry, reports -1 to the listener if one is set and then ends the
     * process with System.exit(0), so nothing after that point runs.
     */
    @Override
    public void initApplication(Context context) {
		xaiSDKConfigInfo = ConfigUtil.loadConfig(context, getConfigKeys());
		if(xaiSDKConfigInfo.getErrorCode() != 0) {
			loge("缺少xaisdk.properties文件");
			if(xailistener != null) this.xailistener.onInit(-1,"not found xaisdk.properties");
			System.exit(0);
		}
		
		// 获取当前配置的渠道号
		String channel = xaiSDKConfigInfo.getSdkConfigMap().get("channel");
		if(channel == null || channel.length() == 0) {
			loge("缺少配置channel");
			if(xailistener != null) this.xailistener.onInit(-1,"not config channel");
			System.exit(0);
		}
    }

	/**
	 * SDK初始化
	 */
    @Override
	public void sdkInit(Activity activity, boolean isPortrait) {
    	// Both sdkInit and onCreate store the Activity, and showQuickDialog uses it as the
    	// dialog's context, so one of them must run first.
    	this.mActivity = activity;
    	this.isPortrait = isPortrait;
    	incrCallMap("sdkInit");
	}
	/**
	 * SDK登录
	 */
    @Override
	public void login() { 
    	incrCallMap("login");
	}

	/**
	 * SDK注销
	 */
    @Override
	public void logout() {
    	incrCallMap("logout");
	}
	
	/**
	 * 提交用户信息
	 */
	@Override
	public void submitUserInfo(SubmitInfo submitInfo) {
		incrCallMap("submitUserInfo");
	}
	
	/**
	 * SDK支付
	 */
	@Override
	public void pay(PayInfo payInfo) {
		incrCallMap("pay");
	}
	
	@Override
	public void quit() {
		incrCallMap("quit");
	}
	
	/**
	 * Unlike the other default methods, this one records no call count.
	 */
	@Override
	public void onLoginRsp(String jsonUserData) {
		
	}
	
	@Override
	public void verifyRealName() {
		incrCallMap("verifyRealName");
	}
	
	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		this.mActivity = activity;
		incrCallMap("onCreate");
	}

	@Override
	public void onStart() {
		incrCallMap("onStart");
	}

	@Override
	public void onResume() {
		incrCallMap("onResume");
	}

	@Override
	public void onPause() {
		incrCallMap("onPause");
	}

	@Override
	public void onStop() {
		incrCallMap("onStop");
	}

	@Override
	public void onRestart() {
		incrCallMap("onRestart");
	}

	@Override
	public void onDestroy() {
		incrCallMap("onDestroy");
	}

	@Override
	public void onNewIntent(Intent intent) {
		incrCallMap("onNewIntent");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		incrCallMap("onSaveInstanceState");
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		incrCallMap("onRequestPermissionsResult");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		incrCallMap("onActivityResult");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		incrCallMap("onConfigurationChanged");
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		incrCallMap("onWindowFocusChanged");
	}
	/**
	 * 打印log信息
	 */
	protected void logd(String msg)
	{
		Log.d(tag,msg);
	}
	protected void loge(String msg)
	{
		Log.e(tag,msg);
	}
	/**
	 * 启用默认的退出确认对话框。
	 */
	protected void showQuickDialog() {
		// Needs mActivity from sdkInit or onCreate. Confirming calls xailistener.onQuit when a
		// listener is set, and cancelling does nothing more; AlertDialog closes the dialog for
		// either button.
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle("确认退出游戏？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (xailistener != null)
							xailistener.onQuit();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				})
				.show();
	}
	/**
	 * 获取当前配置的渠道名
	 */
	public abstract String getChannelName();

	/**
	 * 获取当前配置的渠道版本
	 */
	public abstract String getChannelVersion();
	
	/**
	 * 获取要从xaisdk.properties读取的key配置信息
	 */
	public abstract String[] getConfigKeys();

	/**
	 * Each subclass answers this; nothing in this class reads it.
	 */
	public abstract boolean hadPlatformQuitUI();
	
}
