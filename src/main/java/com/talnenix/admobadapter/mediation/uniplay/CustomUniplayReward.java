/*
 * Adapts the SDK's VideoAd singleton to the AdMob rewarded-video mediation interface. initialize
 * reads a unit id from the JSON "parameter" server value and passes it to
 * VideoAd.getInstance().init together with a CustomRewardListener. It keeps the returned ad and
 * the AdMob listener, then reports success. loadAd and showVideo only call load and play on that
 * stored ad; every event, including the reward, arrives through the listener bound at init. A
 * completed video is always followed by a reward.
 */
package com.talnenix.admobadapter.mediation.uniplay;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;
import com.talnenix.admobadapter.mediation.mintegral.MTGRewardItem;
import com.uniplay.adsdk.VideoAd;
import com.uniplay.adsdk.VideoAdListener;

import org.json.JSONObject;

public class CustomUniplayReward implements MediationRewardedVideoAdAdapter {
    private static final String TAG = "CustomUniplayReward";
    /**
     * Saved in initSDK so that loadAd has a listener to pass along.
     */
    private MediationRewardedVideoAdListener mediationRewardedVideoAdListener;
    /**
     * Whatever init returns; isInitialized, loadReward and showVideo all treat null as not ready.
     */
    private VideoAd videoAd;
    /**
     * Null unless the server JSON holds a non-empty "unitId".
     */
    private String unitId;

    @Override
    public void initialize(Context context, MediationAdRequest mediationAdRequest, String s, MediationRewardedVideoAdListener mediationRewardedVideoAdListener, Bundle serverParameters, Bundle bundle1) {
        String msg = "";
        if (serverParameters != null) {
            msg = serverParameters.getString("parameter");
        }
        // Parsing has to come first because initSDK passes unitId to the SDK.
        parseServiceString(context, msg);
        initSDK(context, mediationRewardedVideoAdListener);
        // Reported right after initSDK returns, even when init returned null.
        mediationRewardedVideoAdListener.onInitializationSucceeded(this);
    }

    private void initSDK(Context context, MediationRewardedVideoAdListener mediationRewardedVideoAdListener) {
        // The listener is bound here once, so events from every later load and play reach the
        // AdMob listener given to initialize.
        videoAd = VideoAd.getInstance().init(context, unitId, new CustomRewardListener(mediationRewardedVideoAdListener, this));
        this.mediationRewardedVideoAdListener = mediationRewardedVideoAdListener;
    }

    private void loadReward(MediationRewardedVideoAdListener mediationRewardedVideoAdListener) {
        Log.e("", "ADMOB LOAD UNIPLAY REWARD");
        // When init returned null the load is skipped and nothing is reported to AdMob.
        if (videoAd != null) {
            videoAd.loadVideoAd();
        }
    }

    @Override
    public boolean isInitialized() {
        return videoAd != null;
    }

    @Override
    public void loadAd(MediationAdRequest mediationAdRequest, Bundle bundle, Bundle bundle1) {
        loadReward(mediationRewardedVideoAdListener);
    }

    @Override
    public void showVideo() {
        if (videoAd != null) {
            videoAd.playVideoAd();
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Reads only "unitId". An empty string, a missing key or malformed JSON leaves the field
     * unchanged, and parse errors are caught.
     */
    private void parseServiceString(Context context, String msg) {
        Log.e(TAG, "unipay reward msg:" + msg);
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(msg);
            String unitId = jsonObject.optString("unitId");
            if (!TextUtils.isEmpty(unitId)) {
                this.unitId = unitId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class CustomRewardListener implements VideoAdListener {

        private MediationRewardedVideoAdListener mediationRewardedVideoAdListener;
        private MediationRewardedVideoAdAdapter mediationRewardedVideoAdAdapter;

        public CustomRewardListener(MediationRewardedVideoAdListener mediationRewardedVideoAdListener, MediationRewardedVideoAdAdapter mediationRewardedVideoAdAdapter) {
            this.mediationRewardedVideoAdListener = mediationRewardedVideoAdListener;
            this.mediationRewardedVideoAdAdapter = mediationRewardedVideoAdAdapter;
        }


        @Override
        public void onVideoAdFailed(String s) {
            // The failure text is dropped; AdMob always receives ERROR_CODE_NO_FILL.
            mediationRewardedVideoAdListener.onAdFailedToLoad(mediationRewardedVideoAdAdapter, AdRequest.ERROR_CODE_NO_FILL);
        }

        @Override
        public void onVideoAdReady() {
            mediationRewardedVideoAdListener.onAdLoaded(mediationRewardedVideoAdAdapter);
        }

        @Override
        public void onVideoAdStart() {
            mediationRewardedVideoAdListener.onAdOpened(mediationRewardedVideoAdAdapter);
        }

        /**
         * Progress updates are not forwarded.
         */
        @Override
        public void onVideoAdProgress(int i, int i1) {

        }

        @Override
        public void onVideoAdClose() {
            mediationRewardedVideoAdListener.onAdClosed(mediationRewardedVideoAdAdapter);
        }

        @Override
        public void onVideoAdComplete() {
            // Completion is reported before the reward, and both come from the same callback.
            mediationRewardedVideoAdListener.onVideoCompleted(mediationRewardedVideoAdAdapter);
            // Each completion grants one reward built with an empty string and 1. There is no
            // separate verification step.
            mediationRewardedVideoAdListener.onRewarded(mediationRewardedVideoAdAdapter, new MTGRewardItem("", 1));
        }
    }
}
