/*
 * Serves an AdMob custom-event interstitial. requestInterstitialAd keeps the Activity, reads a
 * unit id from the JSON server string, creates the SDK InterstitialAd and starts loading it at
 * once. CustomInterstititalListener forwards SDK events to AdMob: ready becomes loaded, failed
 * becomes failed to load, and show and close become opened and closed. Clicks are posted to the UI
 * thread first. showInterstitial shows the ad when it is ready, and otherwise starts a new load.
 */
package com.talnenix.admobadapter.mediation.uniplay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.uniplay.adsdk.InterstitialAd;
import com.uniplay.adsdk.InterstitialAdListener;

import org.json.JSONObject;

public class CustomUniplayInterstitial implements CustomEventInterstitial {
    private static final String TAG = "UniplayInterstitial";
    /**
     * Set only when the request context is an Activity. It is used to build and show the ad and to
     * post click events.
     */
    private Activity activity;
    /**
     * Null unless the server JSON holds a non-empty "unitId".
     */
    private String unitId;
    private InterstitialAd interstitialAd;

    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener customEventInterstitialListener, String serviceString, MediationAdRequest mediationAdRequest, Bundle bundle) {
        Log.e("", "ADMOB LOAD UNIPLAY INTERSTITIAL");
        if (context instanceof Activity) {
            activity = (Activity) context;
        }

        parseServiceString(context, serviceString);
        initSDK(context, customEventInterstitialListener);

    }

    private void initSDK(Context context, CustomEventInterstitialListener customEventInterstitialListener) {
        loadInterstitial(context, unitId, customEventInterstitialListener);
    }

    private void loadInterstitial(Context context, String unitId, CustomEventInterstitialListener customEventInterstitialListener) {
        // The ad is built from the activity field, not from the context parameter.
        interstitialAd = new InterstitialAd(activity, unitId);
        // The listener is set before loading so that the ready or failed callback is caught.
        interstitialAd.setInterstitialAdListener(new CustomInterstititalListener(customEventInterstitialListener));
        interstitialAd.loadInterstitialAd();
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

    @Override
    public void showInterstitial() {
        if (interstitialAd != null && activity != null) {
            // If the ad is not ready, nothing is shown. A new load starts instead, and its ready
            // callback reports onAdLoaded again through the same listener.
            if (interstitialAd.isInterstitialAdReady()) {
                interstitialAd.showInterstitialAd(activity);
            } else {
                interstitialAd.loadInterstitialAd();
            }
        }
    }

    /**
     * Reads only "unitId". An empty string, a missing key or malformed JSON leaves the field
     * unchanged.
     */
    private void parseServiceString(Context context, String msg) {
        Log.e(TAG, "unipay interstitial msg:" + msg);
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


    class CustomInterstititalListener implements InterstitialAdListener {

        private CustomEventInterstitialListener mCustomEventInterstitialListener;

        public CustomInterstititalListener(CustomEventInterstitialListener customEventInterstitialListener) {
            this.mCustomEventInterstitialListener = customEventInterstitialListener;
        }


        @Override
        public void onInterstitialAdFailed(String s) {
            // The failure text is dropped; AdMob always receives ERROR_CODE_NO_FILL.
            mCustomEventInterstitialListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);

        }

        @Override
        public void onInterstitialAdReady() {
            mCustomEventInterstitialListener.onAdLoaded();
        }

        @Override
        public void onInterstitialAdClick() {
            // The click is posted through the stored Activity so that AdMob receives it on the UI
            // thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mCustomEventInterstitialListener.onAdClicked();
                }
            });
        }

        @Override
        public void onInterstitialAdShow() {
            mCustomEventInterstitialListener.onAdOpened();

        }

        @Override
        public void onInterstitialAdClose() {
            mCustomEventInterstitialListener.onAdClosed();

        }
    }
}
