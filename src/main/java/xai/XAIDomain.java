/*
 * Lazily reads the client domain and app id from the application's manifest meta-data and caches
 * them in one process-wide instance. getDomainInfo reads again while the cache is missing or has
 * an empty field. Any exception leaves the cached value unchanged, so a first failed read returns
 * null.
 */
package xai;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

public class XAIDomain {
    private static XAIDomain instance;
    private DomainInfo domainInfo;

    private final String CLIENT_DOMAIN = "xai_client_domain";
    private final String CLIENT_APPID = "xai_client_appid";

    private XAIDomain() {

    }

    public static synchronized XAIDomain get() {
        if (instance == null) {
            instance = new XAIDomain();
        }
        return instance;
    }

    private void getinfo(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            String domain = bundle.getString(CLIENT_DOMAIN, "");
            String appid = bundle.getString(CLIENT_APPID, "");
            DomainInfo domainInfo = new DomainInfo();
            domainInfo.domain = "https://" + domain;
            domainInfo.appid = appid;
            this.domainInfo = domainInfo;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public DomainInfo getDomainInfo(Context context) {
        if (domainInfo == null || TextUtils.isEmpty(domainInfo.appid) || TextUtils.isEmpty(domainInfo.domain)) {
            getinfo(context);
        }
        return domainInfo;
    }


    static class DomainInfo {
        String domain;
        String appid;
    }
}
