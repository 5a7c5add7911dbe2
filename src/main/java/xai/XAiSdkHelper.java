package xai;

import org.json.JSONException;
import org.json.JSONObject;

import demo.MainActivity;

/**
 * Holds the game's activity and whether the platform SDK is initialised, and completes the login
 * data the game receives.
 */
public class XAiSdkHelper {
    private static XAiSdkHelper instance;
    public MainActivity mainActivity;
    /**
     * Only ever turns true; nothing here sets it back.
     */
    public boolean isInitPlaformSdk = false;

    private XAiSdkHelper() {
    }

    public static synchronized XAiSdkHelper getInstance() {
        if (instance == null) {
            instance = new XAiSdkHelper();
        }
        return instance;
    }

    public void onInitPlaformSdkSucc() {
        isInitPlaformSdk = true;
    }

    /**
     * Adds the client domain and appid from the manifest as "domain" and "appid".
     */
    public void handleLoginJsonObj(JSONObject loginJson) {
        // Changes loginJson in place. mainActivity must already be set by MainActivity.onCreate.
        XAIDomain.DomainInfo domainInfo = XAIDomain.get().getDomainInfo(mainActivity);
        try {
            loginJson.put("domain", domainInfo.domain);
            loginJson.put("appid", domainInfo.appid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
