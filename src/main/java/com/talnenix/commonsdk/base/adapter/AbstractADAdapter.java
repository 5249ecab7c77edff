/*
 * Fixes the calls an app makes on one network's adapter. For banner, interstitial and rewarded
 * video each, there is an init, a listener setter, a load and a show, plus calls for visibility,
 * readiness and release. The AdMob adapter's tests call initAd first and set each listener before
 * its load.
 */
package com.talnenix.commonsdk.base.adapter;

import android.app.Activity;

import com.talnenix.commonsdk.base.listener.MyAdListener;
import com.talnenix.commonsdk.base.listener.MyRewardListener;

/**
 * What an app calls to show one ad network's banner, interstitial and rewarded video. Each
 * network's adapter extends it.
 */
public abstract class AbstractADAdapter {

    public abstract void initAd(Activity activity, String appId);

    public abstract void initBanner(Activity activity, String unitId, int bannerPos);

    public abstract void initInterstitial(Activity activity, String unitId);

    public abstract void initReward(Activity activity, String unitId);

    public abstract void loadBanner(Activity activity, int direction, String appId, String insertPosId);

    public abstract void loadInterstitial(String insertPosId);

    public abstract void showInterstitial(Activity activity, int direction, String insertPosId);

    /**
     * AdmobADAdapter takes the rewarded unit from insertPosId here, not from initReward.
     */
    public abstract void loadReward(Activity activity, int direction, String appId, String insertPosId);

    public abstract void showReward(Activity activity, String direction);

    public abstract void setRewardListener(MyRewardListener myAdListener);

    public abstract void setInterstitialListener(MyAdListener myAdListener);

    public abstract void setBannerListener(MyAdListener myAdListener);

    public abstract boolean isReady(String direction);

    public abstract void showBanner();

    public abstract void hideBanner(Activity activity);

    public abstract void destroyBanner();

    public abstract void destroyInterstitial();

    /**
     * In AdmobADAdapter this releases the banner, interstitial and reward until each init runs
     * again.
     */
    public abstract void onDestory();

    public abstract void closeInterstitial();
}
