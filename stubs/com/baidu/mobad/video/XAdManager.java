// Stand-in for the Baidu ad SDK (no registry here serves it): only what the adapter uses.
package com.baidu.mobad.video;

import android.content.Context;

/**
 * The one Baidu ad manager of the app; it keeps the app sid that every ad is requested under.
 */
public final class XAdManager {

    private static final XAdManager INSTANCE = new XAdManager();

    private String appSid;

    private XAdManager() {
    }

    public static XAdManager getInstance(Context context) {
        return INSTANCE;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public String getAppSid() {
        return appSid;
    }
}
