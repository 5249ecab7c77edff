/*
 * Serves AdMob interstitial requests with a full-screen video ad from the `TTAdManager` SDK.
 * `requestInterstitialAd` saves the Activity, parses the server JSON, configures the manager,
 * creates a `TTAdNative` and loads a video for the unit id. When the load succeeds, the listener
 * stores the ad, wires its show, bar-click and close events to the AdMob listener, and then
 * reports the ad as loaded. `showInterstitial` plays the stored ad on the saved Activity. When the
 * JSON has no non-empty `unitId`, the unit id falls back to a built-in default.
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
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import org.json.JSONObject;

/**
 * 以头条全屏视频广告实现的 AdMob 插屏自定义事件
 */
public class CustomToutiaoInterstitial implements CustomEventInterstitial {

    private static final String TAG = "ToutiaoInterstitial";

    private String mAPPID;
    private String mAPPNAME;
    /**
     * This default is used unless `parseServiceString` finds a non-empty `unitId`, in which case
     * it is replaced.
     */
    private String TTunitId = "903140395";  //插屏ID

    private TTAdNative mTTAdNative;
    /**
     * Null until `onFullScreenVideoAdLoad` runs; `showInterstitial` does nothing until then.
     */
    private TTFullScreenVideoAd mTTFullScreenVideoAd;
    private TTAdManager ttAdManager;
    /**
     * Set only when the request context is an Activity, which `showFullScreenVideoAd` needs;
     * without it, `showInterstitial` is a no-op.
     */
    private Activity activity;

    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener customEventInterstitialListener, String serverParameter, MediationAdRequest mediationAdRequest, Bundle bundle) {
        Log.e("", "ADMOB LOAD TOUTIAO INTERSTITIAL");
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        // Parsing must come before `initSDK`, which passes the app id, name and unit id on to the
        // SDK.
        parseServiceString(context, serverParameter);
        initSDK(context, customEventInterstitialListener);
    }

    private void initSDK(Context context, CustomEventInterstitialListener customEventInterstitialListener) {
        // The app id and name are set before `createAdNative`, and loading is the final step, so
        // the request uses the configured manager.
        ttAdManager = TTAdManagerFactory.getInstance(context);
        //init sdk
        ttAdManager.setAppId(mAPPID);
        ttAdManager.setName(mAPPNAME);
        //create
        mTTAdNative = ttAdManager.createAdNative(context);
        ttAdManager.requestPermissionIfNecessary(context);
        loadInterstitial(context, TTunitId, customEventInterstitialListener);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void showInterstitial() {
        // When either field is null, nothing is shown and AdMob receives no callback.
        if (mTTFullScreenVideoAd != null && activity != null) {
            mTTFullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }


    private void loadInterstitial(Context context, String unitId, CustomEventInterstitialListener customEventInterstitialListener) {
        // Deep links are allowed, and the accepted size is a fixed 1080x1920 pixels, not a value
        // converted from dp.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(unitId)
                .setSupportDeepLink(true)  //支持跳转
                .setImageAcceptedSize(1080, 1920)
                .build();

        // This override only delegates to the base class, which reports ERROR_CODE_NO_FILL.
        mTTAdNative.loadFullScreenVideoAd(adSlot, new CustomInterstititalListener(customEventInterstitialListener) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }

        });
    }

    /**
     * Turns the SDK's full-screen video load callbacks into AdMob interstitial callbacks.
     */
    class CustomInterstititalListener implements TTAdNative.FullScreenVideoAdListener {

        private CustomEventInterstitialListener mCustomEventInterstitialListener;


        public CustomInterstititalListener(CustomEventInterstitialListener customEventInterstitialListener) {
            this.mCustomEventInterstitialListener = customEventInterstitialListener;
        }

        @Override
        public void onError(int i, String s) {
            // The SDK code and message are dropped.
            mCustomEventInterstitialListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }

        /**
         * Left empty, so AdMob hears `onAdLoaded` when the ad object arrives, without waiting for
         * the video to finish caching.
         */
        @Override
        public void onFullScreenVideoCached() {
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
            // The ad is stored and its interaction listener set before onAdLoaded, so a
            // showInterstitial triggered from that callback finds the ad and reports its show.
            mTTFullScreenVideoAd = ttFullScreenVideoAd;
            // SDK show maps to `onAdOpened`, a bar click to `onAdClicked` and close to
            // `onAdClosed`.
            ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    mCustomEventInterstitialListener.onAdOpened();
                }

                @Override
                public void onAdVideoBarClick() {
                    mCustomEventInterstitialListener.onAdClicked();
                }

                @Override
                public void onAdClose() {
                    mCustomEventInterstitialListener.onAdClosed();
                }

                //视频播放完成回调
                @Override
                public void onVideoComplete() {
                }

                @Override
                public void onSkippedVideo() {
                }
            });
            mCustomEventInterstitialListener.onAdLoaded();
        }
    }


    /**
     * `optString` gives "" for a missing key, and empty values leave the field alone, so the
     * default unit id survives JSON without `unitId`. Bad JSON is caught and changes nothing.
     */
    private void parseServiceString(Context context, String msg) {
        Log.e(TAG, "头条 interstitial msg:" + msg);
        if (TextUtils.isEmpty(msg)) {
            Log.e(TAG, "头条 interstitial msg 是空");
        } else {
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

    }

}
