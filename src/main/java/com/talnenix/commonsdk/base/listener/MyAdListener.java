package com.talnenix.commonsdk.base.listener;

/**
 * What an app hears of a banner or an interstitial.
 */
public interface MyAdListener {

    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdOpened();

    void onShowSuccess(String msg);

    void onAdLeftApplication();

    void onAdClosed();
}
