// Stand-in for the Uniplay ad SDK (no registry here serves it): only what the adapters use.
package com.uniplay.adsdk;

import android.app.Activity;
import android.text.TextUtils;

/**
 * A full-screen ad for one unit. Showing a ready one opens it and, as if the user dismissed it,
 * closes it; it has to load again before the next show.
 */
public class InterstitialAd {

    private final String unitId;
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadInterstitialAd() {
        ready = !TextUtils.isEmpty(unitId);
        if (listener == null) {
            return;
        }
        if (ready) {
            listener.onInterstitialAdReady();
        } else {
            listener.onInterstitialAdFailed("no unit id");
        }
    }

    public boolean isInterstitialAdReady() {
        return ready;
    }

    public void showInterstitialAd(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        if (listener != null) {
            listener.onInterstitialAdShow();
            listener.onInterstitialAdClose();
        }
    }
}
