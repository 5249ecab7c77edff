/*
 * Serves an AdMob custom-event banner. The code reads a unit id from the JSON server string and
 * creates the SDK's AdView. It then adds the view itself to the top centre of the Activity's
 * content view, sized to wrap its content. SDK banner events go through CustomBannerListener: an
 * error becomes a load failure, a show becomes opened and a click becomes clicked. The view goes
 * into the layout directly instead of being passed to the AdMob listener, and onDestroy takes it
 * out again.
 */
package com.talnenix.admobadapter.mediation.uniplay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.uniplay.adsdk.AdBannerListener;
import com.uniplay.adsdk.AdView;

import org.json.JSONObject;

public class CustomUniplayBanner implements CustomEventBanner {
    private static final String TAG = "CustomUniplayBanner";

    /**
     * Null unless the server JSON holds a non-empty "unitId".
     */
    private String unitId;
    /**
     * Set by loadBannerAd and cleared by onDestroy, so it holds at most the latest banner.
     */
    private AdView adView;

    @Override
    public void requestBannerAd(Context context, CustomEventBannerListener customEventBannerListener, String serviceString, AdSize adSize, MediationAdRequest mediationAdRequest, Bundle bundle) {

        // Parsing has to come first because loading reads the unitId field.
        parseServiceString(context, serviceString);
        initSDK(context, customEventBannerListener);
    }

    private void initSDK(Context context, CustomEventBannerListener customEventBannerListener) {
        Log.e("", "ADMOB LOAD UNIPLAY BANNER");
        loadBannerAd(context, unitId, customEventBannerListener);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // The banner sits in the Activity's content view, so it is taken out of it here.
        if (adView != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
            // Clearing the field makes a second onDestroy do nothing.
            adView = null;
        }
    }

    private void loadBannerAd(Context context, String codeId, CustomEventBannerListener customEventBannerListener) {
        // The cast requires an Activity context. The content view holds the Activity's own layout,
        // so the banner is drawn on top of it.
        ViewGroup container = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        adView = new AdView(context, unitId);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // top | center_horizontal
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        adView.setLayoutParams(layoutParams);
        // The view is added before its listener is set.
        container.addView(adView);
        // Every override just calls super, so the behaviour is that of CustomBannerListener.
        adView.setAdListener(new CustomBannerListener(customEventBannerListener) {
            @Override
            public void onAdShow(Object o) {
                super.onAdShow(o);
            }

            @Override
            public void onAdClick() {
                super.onAdClick();
            }

            @Override
            public void onAdError(String s) {
                super.onAdError(s);
            }
        });
    }

    /**
     * Reads only "unitId". An empty string, a missing key or malformed JSON leaves the field
     * unchanged, and parse errors are caught.
     */
    private void parseServiceString(Context context, String msg) {
        Log.e(TAG, "unipay banner msg:" + msg);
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

    class CustomBannerListener implements AdBannerListener {

        private CustomEventBannerListener mCustomEventBannerListener;

        public CustomBannerListener(CustomEventBannerListener customEventBannerListener) {
            this.mCustomEventBannerListener = customEventBannerListener;
        }

        @Override
        public void onAdError(String s) {
            // The error text is dropped; AdMob always receives ERROR_CODE_NO_FILL.
            mCustomEventBannerListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);

        }

        @Override
        public void onAdShow(Object o) {
            mCustomEventBannerListener.onAdOpened();
        }

        @Override
        public void onAdClick() {
            mCustomEventBannerListener.onAdClicked();
        }
    }

}
