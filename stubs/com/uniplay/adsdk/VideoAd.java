// Stand-in for the Uniplay ad SDK (no registry here serves it): only what the adapters use.
package com.uniplay.adsdk;

import android.content.Context;
import android.text.TextUtils;

/**
 * The app's one rewarded video. Playing a ready video plays it to its end, as if watched, and
 * closes it; it has to load again before the next play.
 */
public class VideoAd {

    private static final VideoAd INSTANCE = new VideoAd();

    private String unitId;
    private VideoAdListener listener;
    private boolean ready;

    private VideoAd() {
    }

    public static VideoAd getInstance() {
        return INSTANCE;
    }

    public VideoAd init(Context context, String unitId, VideoAdListener listener) {
        this.unitId = unitId;
        this.listener = listener;
        this.ready = false;
        return this;
    }

    public void loadVideoAd() {
        ready = !TextUtils.isEmpty(unitId);
        if (ready) {
            listener.onVideoAdReady();
        } else {
            listener.onVideoAdFailed("no unit id");
        }
    }

    public void playVideoAd() {
        if (!ready) {
            return;
        }
        ready = false;
        listener.onVideoAdStart();
        listener.onVideoAdComplete();
        listener.onVideoAdClose();
    }
}
