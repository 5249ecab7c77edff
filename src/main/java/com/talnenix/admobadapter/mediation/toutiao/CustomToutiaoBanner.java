/*
 * Serves AdMob banner requests with a banner from the `TTAdManager` SDK. `requestBannerAd` saves
 * the context and parses the server JSON into an app id, name and unit id. `initSDK` then
 * configures the manager, creates a `TTAdNative` and loads a banner sized 320x50 dp, converted to
 * pixels. `CustomBannerListener` serves as both load and interaction listener. On load it wraps
 * the banner view in a `FrameLayout` handed to AdMob, and it forwards shows and clicks as
 * `onAdOpened` and `onAdClicked`. The saved context is read by the `dp2px` calls in the load path
 * and in the listener.
 */
package com.talnenix.admobadapter.mediation.toutiao;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdManagerFactory;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

import org.json.JSONObject;

public class CustomToutiaoBanner implements CustomEventBanner {

    private static final String TAG = "CustomToutiaoBanner";

    private String mAPPID;
    private String mAPPNAME;
    /**
     * Used as the `AdSlot` code id; it stays null unless the JSON supplies a non-empty `unitId`.
     */
    private String TTunitId;

    private TTAdNative mTTAdNative;
    private TTAdManager ttAdManager;
    private ViewGroup mBannerContainer;
    /**
     * Kept in a field because `loadBannerAd` and the listener callbacks have no context parameter
     * but need one for sizing and for building the wrapper layout.
     */
    private Context context;


    @Override
    public void requestBannerAd(Context context, CustomEventBannerListener customEventBannerListener,
                                String serverParameter, AdSize adSize, MediationAdRequest mediationAdRequest, Bundle bundle) {
        //横幅
        Log.e("", "ADMOB LOAD TOUTIAO BANNER");
        // Must be assigned before `initSDK`, since the load path calls `dp2px` with this field.
        this.context = context;
        mBannerContainer = new RelativeLayout(context);
        // Parsing comes first so that `setAppId`, `setName` and the `AdSlot` code id see the
        // parsed values rather than nulls.
        parseServiceString(context, serverParameter);
        initSDK(context, customEventBannerListener);
    }

    private void initSDK(Context context, CustomEventBannerListener customEventBannerListener) {
        // The manager gets its app id and name before `createAdNative`, and the banner load is the
        // last step, so the request is made with the configured manager.
        ttAdManager = TTAdManagerFactory.getInstance(context);
        //init sdk
        ttAdManager.setAppId(mAPPID);
        ttAdManager.setName(mAPPNAME);
        //create
        mTTAdNative = ttAdManager.createAdNative(context);
        ttAdManager.requestPermissionIfNecessary(context);
        loadBannerAd(TTunitId, customEventBannerListener);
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

    /**
     * dp转px
     *
     * @param dpValue dp值
     * @return px值
     */
    private int dp2px(Context context, float dpValue) {
        // `density` is the pixels-per-dp factor of the current display.
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel; at density
        // 2.75, 320 dp gives 880.5, which becomes 880, and 50 dp gives 137.5+0.5=138.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 加载横幅广告
     */
    private void loadBannerAd(String codeId,
                              final CustomEventBannerListener customEventBannerListener) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(dp2px(context, 320), dp2px(context, 50))//期望广告图片的尺寸,单位px
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerAd(adSlot, new CustomBannerListener(customEventBannerListener) {

            // These overrides only delegate. The base listener maps errors to
            // ERROR_CODE_NO_FILL and show to onAdOpened.
            @Override
            public void onAdShow(View view, int i) {
                super.onAdShow(view, i);
            }

            @Override
            public void onError(int i, String s) {
                super.onError(i, s);
            }

            @Override
            public void onBannerAdLoad(TTBannerAd ad) {
                super.onBannerAdLoad(ad);
                if (ad == null) {
                    return;
                }
                View bannerView = ad.getBannerView();
                if (bannerView == null) {
                    return;
                }
                //设置广告互动监听回调
                ad.setBannerInteractionListener(new CustomBannerListener(customEventBannerListener) {
                    @Override
                    public void onAdShow(View view, int type) {
                        super.onAdShow(view, type);
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        super.onAdClicked(view, type);
                    }

                });
                // Every download callback is empty, so download progress and installs are not
                // reported to AdMob.
                bindDownloadListener(ad);
                //在banner中显示dislike icon
                ad.setShowDislikeIcon(new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {

                    }

                    @Override
                    public void onCancel() {
                    }
                });

            }
        });

    }


    private void bindDownloadListener(TTBannerAd ad) {
        ad.setDownloadListener(new TTAppDownloadListener() {

            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }
        });
    }


    /**
     * One class implements both the load listener and the interaction listener, so the same
     * mapping to the AdMob listener serves both roles.
     */
    class CustomBannerListener implements TTAdNative.BannerAdListener, TTBannerAd.AdInteractionListener {

        private CustomEventBannerListener mCustomEventBannerListener;

        public CustomBannerListener(CustomEventBannerListener customEventBannerListener) {
            this.mCustomEventBannerListener = customEventBannerListener;
        }


        @Override
        public void onBannerAdLoad(TTBannerAd ttBannerAd) {
            // AdMob receives this wrapper rather than the SDK's own view; the banner sits inside
            // it at 320x50 dp, pinned to the top and centred horizontally.
            FrameLayout frameLayout = new FrameLayout(context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dp2px(context, 320), dp2px(context, 50));
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

            View view = ttBannerAd.getBannerView();

            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(dp2px(context, 320), dp2px(context, 50));
            layoutParams1.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

            frameLayout.addView(view, layoutParams);
            view.setLayoutParams(layoutParams1);

            mCustomEventBannerListener.onAdLoaded(frameLayout);
        }

        @Override
        public void onError(int i, String s) {
            // The SDK code and message are dropped.
            mCustomEventBannerListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL); // 状态码
        }

        @Override
        public void onAdShow(View view, int i) {
            // Each SDK show event becomes an AdMob `onAdOpened`, so more than one show would open
            // it more than once.
            mCustomEventBannerListener.onAdOpened();
        }

        @Override
        public void onAdClicked(View view, int i) {
            mCustomEventBannerListener.onAdClicked();
        }

    }


    /**
     * Missing keys give "" through `optString`, and empty values never replace a field; bad JSON
     * is caught and leaves all three unchanged. For example, {"appId":"x","unitId":"u"} sets the
     * app id and unit id and leaves `mAPPNAME` unchanged.
     */
    private void parseServiceString(Context context, String msg) {
        Log.e(TAG, "头条 banner msg:" + msg);
        if (TextUtils.isEmpty(msg)) {
            Log.e(TAG, "头条 banner msg 是空");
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
