// Stand-in for the Google Mobile Ads SDK (no registry here serves it): only what the adapters use.
package com.google.android.gms.ads;

/**
 * Hears of a banner's or an interstitial's life. Each callback does nothing until overridden.
 */
public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
