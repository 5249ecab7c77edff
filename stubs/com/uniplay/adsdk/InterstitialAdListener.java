// Stand-in for the Uniplay ad SDK (no registry here serves it): only what the adapters use.
package com.uniplay.adsdk;

public interface InterstitialAdListener {

    void onInterstitialAdReady();

    void onInterstitialAdFailed(String reason);

    void onInterstitialAdShow();

    void onInterstitialAdClick();

    void onInterstitialAdClose();
}
