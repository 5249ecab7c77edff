package com.talnenix.commonsdk.base.listener;

/**
 * What an app hears of a rewarded video. Amounts and error codes arrive as text.
 */
public interface MyRewardListener {

    void onRewardedReadyAd();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoCompleted();

    void onRewarded(String type, String amount);

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdFailedToLoad(String errorCode);
}
