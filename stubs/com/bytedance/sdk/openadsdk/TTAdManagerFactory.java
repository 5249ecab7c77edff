// Stand-in for the Toutiao (bytedance open ad) SDK (no registry here serves it): only what the adapters use.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManagerFactory {

    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdManagerFactory() {
    }

    public static TTAdManager getInstance(Context context) {
        return MANAGER;
    }
}
