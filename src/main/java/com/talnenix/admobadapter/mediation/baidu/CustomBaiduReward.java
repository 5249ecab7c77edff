/*
 * Connects the Baidu rewarded video SDK to AdMob mediation as a custom rewarded video adapter.
 * Mediation calls initialize first, which reads appId and unitId from the JSON in the server
 * parameter, sets the Baidu app id, builds the RewardVideoAd with a listener bridge and reports
 * success. loadAd and showVideo then act on that one ad object. The inner listener turns Baidu
 * callbacks into mediation listener calls, so load success, failure, show, click, close and
 * completion all reach AdMob with this adapter named as the source.
 */
package com.talnenix.admobadapter.mediation.baidu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mobad.video.XAdManager;
import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;

import org.json.JSONObject;

public class CustomBaiduReward implements MediationRewardedVideoAdAdapter {

    private static final String TAG = "CustomBaiduReward";

    private String mUnitId;
    private String mAPPID;

    private MediationRewardedVideoAdListener mediationRewardedVideoAdListener;
    private RewardVideoAd rewardVideoAd;

    private Activity activity;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void initialize(Context context, MediationAdRequest mediationAdRequest, String s, MediationRewardedVideoAdListener mediationRewardedVideoAdListener, Bundle serverParameters, Bundle bundle) {
        // Only an Activity context is kept; with any other context showVideo never shows.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }

        String serviceString = "";
        if (serverParameters != null) {
            // The configured string is expected to be a JSON object carrying appId and unitId
            // fields.
            serviceString = serverParameters.getString("parameter");
        }
        // Parsing must come before initSDK, which reads the ids that parsing sets.
        parseServiceString(context, serviceString);
        initSDK(context, mediationRewardedVideoAdListener);
        // Success is reported whatever the parse outcome was.
        mediationRewardedVideoAdListener.onInitializationSucceeded(this);
    }

    private void initSDK(Context context, MediationRewardedVideoAdListener mediationRewardedVideoAdListener) {
        this.mediationRewardedVideoAdListener = mediationRewardedVideoAdListener;
        XAdManager.getInstance(context).setAppSid(mAPPID);
        // The bridge receives the mediation listener and this adapter, so every forwarded callback
        // names this adapter.
        rewardVideoAd = new RewardVideoAd(context, mUnitId, new CustomRewardListener(mediationRewardedVideoAdListener, this));
    }

    private void loadReward(MediationRewardedVideoAdListener mediationRewardedVideoAdListener) {
        Log.e("", "baidu LOAD TOUTIAO REWARD");
        // Relies on initialize having run. rewardVideoAd is null until then.
        rewardVideoAd.load();
    }

    @Override
    public boolean isInitialized() {
        // Becomes true as soon as initialize has built the ad object, independent of the parsed
        // ids.
        return rewardVideoAd != null;
    }

    @Override
    public void loadAd(MediationAdRequest mediationAdRequest, Bundle bundle, Bundle bundle1) {
        // The request and both bundles are ignored; the load uses the unit fixed at initialize,
        // and its result comes back through CustomRewardListener.
        loadReward(mediationRewardedVideoAdListener);
    }

    @Override
    public void showVideo() {
        if (rewardVideoAd != null && activity != null) {
            // The show is posted to the main looper 500 ms later, so it runs on the UI thread
            // whatever thread called showVideo.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rewardVideoAd.show();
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

    private void parseServiceString(Context context, String msg) {
        Log.e(TAG,"baidu reward msg:" + msg);
        // When the string is empty or missing, both ids keep their previous values.
        if (TextUtils.isEmpty(msg)) {
            Log.e(TAG, "baidu reward msg is null");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                String appId = jsonObject.optString("appId");
                String unitId = jsonObject.optString("unitId");
                // Each id is replaced only when its key holds a non-empty value; a malformed
                // string throws in the constructor, is logged, and leaves both ids unchanged.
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


    /**
     * Holds its own references to the mediation listener and adapter, passed in by initSDK.
     */
    class CustomRewardListener implements RewardVideoAd.RewardVideoAdListener {

        private MediationRewardedVideoAdListener mediationRewardedVideoAdListener;
        private MediationRewardedVideoAdAdapter mediationRewardedVideoAdAdapter;

        public CustomRewardListener(MediationRewardedVideoAdListener mediationRewardedVideoAdListener, MediationRewardedVideoAdAdapter adapter) {
            this.mediationRewardedVideoAdListener = mediationRewardedVideoAdListener;
            this.mediationRewardedVideoAdAdapter = adapter;
        }

        @Override
        public void onAdShow() {
            mediationRewardedVideoAdListener.onAdOpened(mediationRewardedVideoAdAdapter);
        }

        @Override
        public void onAdClick() {
            mediationRewardedVideoAdListener.onAdClicked(mediationRewardedVideoAdAdapter);
        }

        @Override
        public void onAdClose(float v) {
            // The float argument is ignored; every close is reported the same way.
            mediationRewardedVideoAdListener.onAdClosed(mediationRewardedVideoAdAdapter);
        }

        @Override
        public void onAdFailed(String reason) {
            Log.i(TAG, "baidu custombaidureward onAdFailed " + reason);
            // Every failure is forwarded on the main thread as ERROR_CODE_NO_FILL, whatever the
            // reason.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mediationRewardedVideoAdListener.onAdFailedToLoad(mediationRewardedVideoAdAdapter, AdRequest.ERROR_CODE_NO_FILL);
                }
            });
        }

        @Override
        public void onVideoDownloadSuccess() {
            Log.i(TAG, "baidu custombaidureward onVideoDownloadSuccess");
            // Mediation hears that the ad loaded only after the video download finishes, so
            // readiness waits for the full file.
            mediationRewardedVideoAdListener.onAdLoaded(mediationRewardedVideoAdAdapter);
        }

        @Override
        public void onVideoDownloadFailed() {

        }

        @Override
        public void playCompletion() {
            mediationRewardedVideoAdListener.onVideoCompleted(mediationRewardedVideoAdAdapter);
            // Completion is forwarded first, then a fixed reward of amount 1 with an empty type,
            // so each completed playback grants one reward.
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


    }
}
