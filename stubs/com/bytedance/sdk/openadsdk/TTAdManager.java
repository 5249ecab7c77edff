// Stand-in for the Toutiao (bytedance open ad) SDK (no registry here serves it): only what the adapters use.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * The app's one ad manager: it keeps the app's id and name and makes the loaders of ads.
 */
public final class TTAdManager {

    private String appId;
    private String name;

    TTAdManager() {
    }

    public TTAdManager setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public TTAdManager setName(String name) {
        this.name = name;
        return this;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /**
     * The stand-in reads nothing from the phone, so there is nothing to ask for.
     */
    public void requestPermissionIfNecessary(Context context) {
    }
}
