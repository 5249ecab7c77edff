/*
 * Adapts a rewarded-video ad SDK to the AdMob rewarded-video mediation interface. initialize reads
 * a JSON string from the "parameter" server value, sets the app id and name on the SDK manager,
 * creates the native loader and keeps the AdMob listener, then reports success. loadAd builds an
 * AdSlot and hands the SDK a CustomRewardListener, which forwards SDK events to AdMob and stores
 * the loaded ad in mTTRewardVideoAd. showVideo then plays that ad on the Activity captured in
 * initialize. initialize must run before loadAd, because loading uses mTTAdNative and the stored
 * listener.
 */
package com.talnenix.admobadapter.mediation.toutiao;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdManagerFactory;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;

import org.json.JSONObject;

public class CustomToutiaoReward implements MediationRewardedVideoAdAdapter {
    private static final String TAG = "CustomToutiaoReward";
    /**
     * Saved by initSDK and reused by loadAd, which is not given a listener of its own.
     */
    private MediationRewardedVideoAdListener mediationRewardedVideoAdListener;
    /**
     * Null until the first successful load; each later load replaces it with the newest ad.
     */
    private TTRewardVideoAd mTTRewardVideoAd;
    /**
     * Set only when initialize receives an Activity; otherwise it stays null and showVideo does
     * nothing.
     */
    private Activity activity;
    /**
     * mAPPID, mAPPNAME and TTunitId are written only by parseServiceString and stay null when the
     * JSON lacks them or cannot be parsed.
     */
    private String mAPPID;
    private String mAPPNAME;
    private TTAdManager ttAdManager;
    private TTAdNative mTTAdNative;
    private String TTunitId;


    @Override
    public void initialize(Context context, MediationAdRequest mediationAdRequest, String s, MediationRewardedVideoAdListener mediationRewardedVideoAdListener, Bundle serverParameters, Bundle bundle1) {
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        String msg = "";
        if (serverParameters != null) {
            // getString gives null for a missing key; parseServiceString treats null like an empty
            // string.
            msg = serverParameters.getString("parameter");
        }
        // Parsing has to come first so that initSDK passes the parsed app id and name to the
        // manager.
        parseServiceString(context, msg);
        initSDK(context, mediationRewardedVideoAdListener);
        // Reported as soon as initSDK returns, whatever parseServiceString found.
        mediationRewardedVideoAdListener.onInitializationSucceeded(this);
    }

    private void initSDK(Context context, MediationRewardedVideoAdListener mediationRewardedVideoAdListener) {
        ttAdManager = TTAdManagerFactory.getInstance(context);
        ttAdManager.setAppId(mAPPID);
        ttAdManager.setName(mAPPNAME);
        mTTAdNative = ttAdManager.createAdNative(context);
        ttAdManager.requestPermissionIfNecessary(context);
        // Kept for loadAd, which calls loadReward with this stored listener.
        this.mediationRewardedVideoAdListener = mediationRewardedVideoAdListener;
    }

    private void loadReward(MediationRewardedVideoAdListener mediationRewardedVideoAdListener) {
        Log.e("", "ADMOB LOAD TOUTIAO REWARD");
        // The unit id comes from the server JSON, while the reward name and an amount of 3 are
        // fixed here. The values AdMob receives are the ones the SDK passes to onRewardVerify.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(TTunitId)
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setUserID("")
                .setOrientation(2)
                .build();
        // Each load gets a new listener bound to the AdMob listener and to this adapter.
        mTTAdNative.loadRewardVideoAd(adSlot, new CustomRewardListener(mediationRewardedVideoAdListener, this));
    }

    @Override
    public boolean isInitialized() {
        // True once initSDK has run, even when no app id was parsed.
        return ttAdManager != null;
    }

    @Override
    public void loadAd(MediationAdRequest mediationAdRequest, Bundle bundle, Bundle bundle1) {
        // The request bundles are ignored; all settings come from initialize.
        loadReward(mediationRewardedVideoAdListener);
    }

    @Override
    public void showVideo() {
        if (mTTRewardVideoAd != null && activity != null) {
            mTTRewardVideoAd.showRewardVideoAd(activity);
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
     * Reads the keys appId, appName and unitId. optString gives "" for a missing key, so only
     * non-empty values overwrite the fields. For example, {"appId":"a1","unitId":"u9"} sets mAPPID
     * and TTunitId and leaves mAPPNAME unchanged. Malformed JSON is caught and changes nothing.
     */
    private void parseServiceString(Context context, String msg) {
        Log.e(TAG, "头条 reward msg:" + msg);
        if (TextUtils.isEmpty(msg)) {
            Log.e(TAG, "头条 reward msg 是空");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(msg);
            String appId = jsonObject.optString("appId");
            String appName = jsonObject.optString("appName");
            String unitId = jsonObject.optString("unitId");
            if (!TextUtils.isEmpty(appId)) {
                mAPPID = appId;
            }
            if (!TextUtils.isEmpty(appName)) {
                mAPPNAME = appName;
            }
            if (!TextUtils.isEmpty(unitId)) {
                TTunitId = unitId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * It is an inner class so that onRewardVideoAdLoad can write the outer mTTRewardVideoAd.
     */
    class CustomRewardListener implements TTAdNative.RewardVideoAdListener {

        private MediationRewardedVideoAdListener mediationRewardedVideoAdListener;
        private MediationRewardedVideoAdAdapter mediationRewardedVideoAdAdapter;

        public CustomRewardListener(MediationRewardedVideoAdListener mediationRewardedVideoAdListener, MediationRewardedVideoAdAdapter mediationRewardedVideoAdAdapter) {
            this.mediationRewardedVideoAdListener = mediationRewardedVideoAdListener;
            this.mediationRewardedVideoAdAdapter = mediationRewardedVideoAdAdapter;
        }


        @Override
        public void onError(int i, String s) {
            // The SDK's code and message are dropped; AdMob always receives ERROR_CODE_NO_FILL.
            mediationRewardedVideoAdListener.onAdFailedToLoad(mediationRewardedVideoAdAdapter, AdRequest.ERROR_CODE_NO_FILL);
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
            // Show, bar click, close and completion map to opened, clicked, closed and completed.
            // The interaction listener is attached before the ad is stored, so no event can be
            // missed.
            ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    mediationRewardedVideoAdListener.onAdOpened(mediationRewardedVideoAdAdapter);
                }

                @Override
                public void onAdVideoBarClick() {
                    mediationRewardedVideoAdListener.onAdClicked(mediationRewardedVideoAdAdapter);
                }

                @Override
                public void onAdClose() {
                    mediationRewardedVideoAdListener.onAdClosed(mediationRewardedVideoAdAdapter);
                }

                @Override
                public void onVideoComplete() {
                    mediationRewardedVideoAdListener.onVideoCompleted(mediationRewardedVideoAdAdapter);
                }

                @Override
                public void onVideoError() {

                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    // The reward is reported only when the SDK has verified it. Type and amount are
                    // the values the SDK passes in.
                    if (!rewardVerify) {
                        return;
                    }
                    mediationRewardedVideoAdListener.onRewarded(mediationRewardedVideoAdAdapter, new RewardItem() {
                        @Override
                        public String getType() {
                            return rewardName;
                        }

                        @Override
                        public int getAmount() {
                            return rewardAmount;
                        }
                    });
                }
            });

            // The ad is stored before onAdLoaded so that a showVideo triggered from that callback
            // finds it.
            mTTRewardVideoAd = ttRewardVideoAd;
            mediationRewardedVideoAdListener.onAdLoaded(mediationRewardedVideoAdAdapter);
        }

        /**
         * Caching is not awaited. The load is reported once, from onRewardVideoAdLoad.
         */
        @Override
        public void onRewardVideoCached() {
        }
    }
}
