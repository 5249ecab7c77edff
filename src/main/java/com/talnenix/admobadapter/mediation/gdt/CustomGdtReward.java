/*
 * Adapts a rewarded-video SDK object, `RewardVideoAD`, to the AdMob
 * `MediationRewardedVideoAdAdapter` contract. `initialize` reads a JSON string from the server
 * parameter key "parameter" and takes `appId` and `unitId` from it. It then builds the
 * `RewardVideoAD` with a `CustomRewardListener` that relays SDK events to the AdMob listener, and
 * reports initialization success. `loadAd` and `showVideo` both act on that one `RewardVideoAD`
 * instance, so `initialize` must run first. The AdMob listener saved during initialization is the
 * one that later load, show and reward events reach.
 */
package com.talnenix.admobadapter.mediation.gdt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class CustomGdtReward implements MediationRewardedVideoAdAdapter {

    private static final String TAG = "CustomGdtReward";
    /**
     * Set only when the context given to `initialize` is an Activity; while it is null,
     * `showVideo` does nothing.
     */
    private Activity activity;
    /**
     * Both ids are filled only by `parseServiceString`; they stay null when the JSON is missing,
     * malformed or has an empty value for the key.
     */
    private String mAPPID;
    private String mUnitId;

    private RewardVideoAD rewardVideoAd;
    private MediationRewardedVideoAdListener mediationRewardedVideoAdListener;
    /**
     * Bound to the main looper, so the delayed `showAD` runs on the UI thread whatever thread
     * called `showVideo`.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


    @Override
    public void initialize(Context context, MediationAdRequest mediationAdRequest, String s, MediationRewardedVideoAdListener mediationRewardedVideoAdListener, Bundle serverParameters, Bundle bundle1) {
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }

        // Starting from an empty string lets `parseServiceString` take its empty branch when there
        // is no bundle; a missing key gives null, which `TextUtils.isEmpty` also treats as empty.
        String msg = "";
        if (serverParameters != null) {
            msg = serverParameters.getString("parameter");
        }
        // Parsing must come before `initSDK`, because the ids are handed to the `RewardVideoAD`
        // constructor and are not read again afterwards.
        parseServiceString(context, msg);
        initSDK(context, mediationRewardedVideoAdListener);
        // By this point `rewardVideoAd` is set, so `isInitialized` already returns true when AdMob
        // gets the success callback.
        mediationRewardedVideoAdListener.onInitializationSucceeded(this);
    }

    private void initSDK(Context context, MediationRewardedVideoAdListener mediationRewardedVideoAdListener) {
        // Kept because `loadAd` receives no listener of its own.
        this.mediationRewardedVideoAdListener = mediationRewardedVideoAdListener;
        this.rewardVideoAd = new RewardVideoAD(context, mAPPID, mUnitId, new CustomRewardListener(mediationRewardedVideoAdListener, this));
    }

    @Override
    public boolean isInitialized() {
        return rewardVideoAd != null;
    }

    @Override
    public void loadAd(MediationAdRequest mediationAdRequest, Bundle bundle, Bundle bundle1) {
        // The listener argument is not used by `loadReward`; the load result comes back through
        // `CustomRewardListener`, as `onAdLoaded` from `onVideoCached` or as a failure from
        // `onError`.
        loadReward(mediationRewardedVideoAdListener);
    }

    private void loadReward(MediationRewardedVideoAdListener mediationRewardedVideoAdListener) {
        Log.e("", "baidu LOAD TOUTIAO REWARD");
        rewardVideoAd.loadAD();
    }


    @Override
    public void showVideo() {
        // Without a built ad or a saved Activity the call is a silent no-op, and AdMob receives no
        // callback.
        if (rewardVideoAd != null && activity != null) {
            // `showAD` runs on the main thread 500 ms after this call rather than at once.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rewardVideoAd.showAD();
                }
            }, 500);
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
     * Every callback passes the outer adapter as the source, so AdMob always sees
     * `CustomGdtReward` as the reporting adapter.
     */
    class CustomRewardListener implements RewardVideoADListener {

        private MediationRewardedVideoAdListener mediationRewardedVideoAdListener;
        private MediationRewardedVideoAdAdapter mediationRewardedVideoAdAdapter;

        public CustomRewardListener(MediationRewardedVideoAdListener mediationRewardedVideoAdListener, MediationRewardedVideoAdAdapter mediationRewardedVideoAdAdapter) {
            this.mediationRewardedVideoAdListener = mediationRewardedVideoAdListener;
            this.mediationRewardedVideoAdAdapter = mediationRewardedVideoAdAdapter;
        }

        @Override
        public void onReward() {
            // Each `onReward` grants a fixed reward with an empty type and an amount of 1.
            mediationRewardedVideoAdListener.onRewarded(mediationRewardedVideoAdAdapter, new RewardItem() {
                @Override
                public String getType() {
                    return "";
                }

                @Override
                public int getAmount() {
                    return 1;
                }
            });
        }

        @Override
        public void onADClick() {
            mediationRewardedVideoAdListener.onAdClicked(mediationRewardedVideoAdAdapter);
        }

        @Override
        public void onVideoComplete() {
            mediationRewardedVideoAdListener.onVideoCompleted(mediationRewardedVideoAdAdapter);
        }

        @Override
        public void onADClose() {
            mediationRewardedVideoAdListener.onAdClosed(mediationRewardedVideoAdAdapter);
        }

        /**
         * Any SDK error is reported to AdMob as a load failure, whatever stage it happens at.
         */
        @Override
        public void onError(AdError adError) {
            // The AdError details are dropped.
            mediationRewardedVideoAdListener.onAdFailedToLoad(mediationRewardedVideoAdAdapter, AdRequest.ERROR_CODE_NO_FILL);
        }

        /**
         * Left empty, so AdMob is told the ad is loaded only when the video is cached, not when
         * the ad data arrives.
         */
        @Override
        public void onADLoad() {

        }

        @Override
        public void onVideoCached() {
            mediationRewardedVideoAdListener.onAdLoaded(mediationRewardedVideoAdAdapter);
        }

        @Override
        public void onADShow() {
            mediationRewardedVideoAdListener.onAdOpened(mediationRewardedVideoAdAdapter);
        }

        /**
         * Exposure is not relayed; only `onADShow` produces `onAdOpened`.
         */
        @Override
        public void onADExpose() {

        }
    }


    /**
     * `optString` returns "" for a missing key, and empty values never overwrite a field; bad JSON
     * is caught, leaving both ids unchanged. For example, {"appId":"a1"} sets `mAPPID` to "a1" and
     * leaves `mUnitId` as it was.
     */
    private void parseServiceString(Context context, String msg) {
        Log.e(TAG, "baidu reward msg:" + msg);
        if (TextUtils.isEmpty(msg)) {
            Log.e(TAG, "baidu reward msg is null");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                String appId = jsonObject.optString("appId");
                String unitId = jsonObject.optString("unitId");
                if (!TextUtils.isEmpty(appId)) {
                    mAPPID = appId;
                }
                if (!TextUtils.isEmpty(unitId)) {
                    mUnitId = unitId;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
