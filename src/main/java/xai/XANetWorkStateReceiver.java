/*
 * Reacts to connectivity broadcasts. With no networks it shows a no-network tip through
 * JSBridge.setTips; otherwise it clears the tip and calls SdkProxy.sdkInit on the main activity.
 * Both paths stop early once isInitPlaformSdk is set, which is the only guard against initializing
 * again on later broadcasts.
 */
package xai;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;

import com.sdk.SdkProxy;

import demo.JSBridge;

import org.json.JSONArray;

public class XANetWorkStateReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        System.out.println("网络状态发生变化");
        ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        System.out.println("API level 大于23");
        //获取所有网络连接的信息
        Network[] networks =  connMgr.getAllNetworks();
        if(networks == null || networks.length <= 0){
            noNetTips();
        }else {
            connetHandler();
        }

    }

    private void noNetTips(){
        if(XAiSdkHelper.getInstance().isInitPlaformSdk ){
            return;
        }
        String text = "当前检测不到网络，请先连接网络";
        JSONArray list = new JSONArray();
        list.put(text);
        if(JSBridge.mMainActivity != null){
            JSBridge.setTips(list);
        }
        System.out.println(text);
    }

    private void connetHandler() {
        if(JSBridge.mMainActivity != null){
            if(XAiSdkHelper.getInstance().isInitPlaformSdk ){
                return;
            } 
            JSONArray list = new JSONArray();
            // An empty string replaces any no-network tip shown earlier.
            list.put("");
            JSBridge.setTips(list);
            SdkProxy.sdkInit(JSBridge.mMainActivity);
        }
    }
}
