/*
 * Shows an AlertDialog when a role being set was created after the user's stop-create time, but
 * only while UserInfo marks the user as stopped from creating roles. If the trueNameCheck config
 * value contains happilygame, both times come from a server request on a background thread.
 * Otherwise the role's own create time is compared with the stop time held in UserInfo. Either
 * path builds the dialog on the activity's UI thread.
 */
package com.qk.plugin.qkfx;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.xkzyuc.User;
import com.xkzyuc.entity.GameRoleInfo;
import com.xkzyuc.entity.UserInfo;
import com.xkzyuc.net.ApiResult;
import com.xkzyuc.net.Connect;
import com.xkzyuc.plugin.IPlugin;
import com.xkzyuc.utility.AppConfig;

import java.util.HashMap;

import org.json.JSONObject;

public class SetGameRolePlugin implements IPlugin {
	
	/**
	 * Never cleared here, so once any dialog is built both branches skip their work on every later
	 * call.
	 */
	private AlertDialog dialog = null;
	private GameRoleInfo roleInfo =null;
	private Activity activity=null;
	private UserInfo userInfo = null;
	private Connect connect = Connect.getInstance();
	Handler handelHandler;
	 
	@Override
	public void callPlugin(Object... params) {
		Log.d("plugin.qkfx","call SetGameRolePlugin");
		// Re-read on each call, so the stop-create flag and the stop time checked below are
		// current.
		userInfo = User.getInstance().getUserInfo();
		try {
			// Exceptions on this thread, such as a failed cast or parseInt, reach the outer catch.
			// Those inside the started thread are handled by that thread's own catch.
			if (AppConfig.getInstance().getConfigValue("trueNameCheck").contains("happilygame")) {
				if ((userInfo != null) &&(userInfo.isStopCreateRole()) && (dialog == null))
				 {
					// params[0] must be an Activity and params[1] a GameRoleInfo. Any other type
					// throws ClassCastException, which the outer catch only logs.
					// Locals, so a later call does not change what this call's thread checks.
					final Activity activity = this.activity = (Activity) params[0];
					final GameRoleInfo roleInfo = this.roleInfo = (GameRoleInfo) params[1];
					final UserInfo userInfo = this.userInfo;
					// create times are fetched from the server on a background thread
					new Thread(new Runnable(){
						
						@Override
						public void run() {
                         try {
                   
                       	  HashMap<String,Object> paramsMap =new HashMap<String,Object>();
                         paramsMap.put("uid", userInfo.getUID());
                         paramsMap.put("gameRoleID", roleInfo.getGameRoleID());
                       		
                         // Blocking network call, which is why it runs off the UI thread.
                         ApiResult<JSONObject> result = connect.extramsNetApi(activity ,"/v2/sys/checkInfo", paramsMap);
                       		Log.d("plugin.qkfx","checkInfo: " + result.getData().toString() + "  getStopCreateTime: " + userInfo.getStopCreateTime() );
                       		// In org.json a missing sysInfo or roleInfo key makes getJSONObject
                       		// throw, so the run ends in the catch below with no dialog.
                       		JSONObject sysInfo =result.getData().getJSONObject("sysInfo");
                       		JSONObject sysRole= result.getData().getJSONObject("roleInfo");
                       		if ((sysInfo != null) && (sysRole != null)){
                              // Both createTime strings are parsed as int, so a value outside int
                              // range throws. Example: a role at 1700000500 against a stop time of
                              // 1700000000 posts the dialog, while equal values show none.
                              long crtime = Integer.parseInt(sysRole.getString("createTime"));
                              long stopCreateTime = Integer.parseInt(sysInfo.getString("createTime"));
                              
                              if(crtime > stopCreateTime){
                            	  activity.runOnUiThread(new Runnable() {
            						
            						@Override
            						public void run() {
            							// Built on the UI thread. Assigning the field also blocks
            							// any later call, or a check still running, from showing
            							// another dialog.
            							if (dialog != null) return;
            							dialog = new AlertDialog(activity);
                            			dialog.show();
            						}
            					});
                                
                              }
                       			
                       		}
                       		
						} catch (Exception e) {
							e.printStackTrace();
							Log.d("plugin.qkfx","request erro ");
						}
                        				
						}
					}).start();
					
						
				}else {
					if (userInfo == null) {
						Log.d("plugin.qkfx", "userInfo = null ");
						}else {
							Log.d("plugin.qkfx","userInfo.isStopCreateRole()  " + userInfo.isStopCreateRole());
						}
					
				}
				
			}else {
					if ((userInfo != null) &&(userInfo.isStopCreateRole()) && (dialog == null)) {
						activity = (Activity) params[0];
						roleInfo = (GameRoleInfo) params[1];
						// Unless all of these role values are present, only a log line is written.
						if ((activity != null) && (roleInfo !=null) && (roleInfo.getGameRoleID() != null) && (roleInfo.getRoleCreateTime() != null) && !(roleInfo.getRoleCreateTime()).equals("")) {
							
							long crtime = Integer.parseInt(roleInfo.getRoleCreateTime());
	                       // A null or non-numeric stop time throws, and the outer catch logs the
	                       // parse failure.
	                       long stopCreateTime = Integer.parseInt(userInfo.getStopCreateTime());
	                       Log.d("plugin.qkfx","禁止时间   stopCreateTime： " + stopCreateTime + "  创角时间： " + crtime);
	                       // Strictly greater, so a role created exactly at the stop time passes
	                       // without a dialog.
	                       if(crtime > stopCreateTime){
	                    	   activity.runOnUiThread(new Runnable() {
	  							
	  							@Override
	  							public void run() {
	  								dialog = new AlertDialog(activity);
	                      			 dialog.show();
	  							}
	  						});
	                          }
						}else {
							Log.d("plugin.qkfx","无法获取到roleInfo中的数据");
							
						}
						
					}else {
						Log.e("plugin.qkfx","erro ");
						
					}
						
				}
		} catch (Exception e) {
			Log.d("plugin.qkfx","解析createTime失败");
			e.printStackTrace();
		}
		
	}
	


}
