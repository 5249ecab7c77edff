// Stand-in for the Google Mobile Ads SDK (no registry here serves it): only what the adapters use.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad. Showing a loaded one opens it and, as if the user dismissed it, closes it.
 */
public final class InterstitialAd {

    private String adUnitId;
    private AdListener adListener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = AdRequest.deliver(adUnitId, adListener);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        adListener.onAdOpened();
        adListener.onAdClosed();
    }
}
