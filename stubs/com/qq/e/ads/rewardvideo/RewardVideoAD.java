// Stand-in for the GDT ad SDK (no registry here serves it): only what the adapter uses.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

/**
 * A GDT rewarded video for one app and position. Loading caches its video at once; showing plays
 * it to its end, as if watched, and closes it.
 */
public class RewardVideoAD {

    private final String appId;
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            listener.onError(new AdError(4001, "app id or position id missing"));
            return;
        }
        listener.onADLoad();
        listener.onVideoCached();
    }

    public void showAD() {
        listener.onADShow();
        listener.onADExpose();
        listener.onVideoComplete();
        listener.onReward();
        listener.onADClose();
    }
}
