/*
 * Wraps the Google Mobile Ads banner, interstitial and rewarded video behind the shared
 * AbstractADAdapter contract, and turns each platform callback into the matching commonsdk
 * listener call. Each ad kind follows the same order: init, then an optional listener, then load,
 * then show. The init methods create the ad objects, and every later method checks them for null,
 * so calling it before init, or after a destroy, does nothing. Rewarded video reloads itself after
 * close: the close callback queues a message on a main-looper handler, which calls loadReward
 * again with the unit id that the previous load stored in the static REWARD_ID.
 */
package com.talnenix.admobadapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresPermission;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.talnenix.commonsdk.base.adapter.AbstractADAdapter;
import com.talnenix.commonsdk.base.listener.MyAdListener;
import com.talnenix.commonsdk.base.listener.MyRewardListener;

public class AdmobADAdapter extends AbstractADAdapter {

    private static String APP_ID = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
    private static String BANNER_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static String INTERSTITIAL_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * These ids are static, so every adapter instance shares them; REWARD_ID is overwritten by
     * each loadReward call and read back by the reload handler.
     */
    private static String REWARD_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Each of these three ad objects is null until its init method runs, and the destroy methods
     * set it back to null.
     */
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    private AdView adView;
    private String TAG = "AdmobADAdapter";
    /**
     * Holds the content frame the banner was added to; destroyBanner removes the banner from this
     * same view.
     */
    private ViewGroup bannerRootView;


    // Reloads the rewarded video once it has been closed
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The handler runs on the main looper, so this reload happens on the UI thread
            // whatever thread delivered the close callback. It reloads the unit of the last load.
            loadReward(null, 1, "", REWARD_ID);
        }
    };

    @RequiresPermission(Manifest.permission.INTERNET)
    @Override
    public void initAd(Activity activity, String appId) {
        Log.e(TAG, "====initAd:" + appId);
        // The activity serves only as the context; the app id goes straight to the SDK
        // initializer.
        MobileAds.initialize(activity, appId);
    }

    @Override
    public void initBanner(Activity activity, String unitId, int bannerPos) {
        // android.R.id.content is the activity's root content frame, so the banner is laid over
        // the app's own layout rather than needing a slot in it.
        bannerRootView = activity.findViewById(android.R.id.content);
        adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(unitId);

        // 320x50 dp is the standard BANNER size, converted to pixels for this screen by dp2px.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dp2px(activity, 320), dp2px(activity, 50));
        // bannerPos is OR-ed with CENTER_HORIZONTAL, so a vertical gravity such as Gravity.BOTTOM
        // places the banner at the bottom and centres it across the screen.
        layoutParams.gravity = bannerPos | Gravity.CENTER_HORIZONTAL;
        adView.setLayoutParams(layoutParams);
        // The view is attached here, before any ad exists; loadBanner later fills it.
        bannerRootView.addView(adView);
    }

    @Override
    public void initInterstitial(Activity activity, String unitId) {
        Log.e(TAG, "====initInterstitial:" + unitId);
        // This only builds the ad object; nothing is requested until loadInterstitial, and
        // setInterstitialListener needs the object to exist first.
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(unitId);

    }

    @Override
    public void initReward(Activity activity, String unitId) {
        Log.e(TAG, "====init reward");
        // The unitId argument is not stored; the unit comes from the insertPosId passed to
        // loadReward.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);

    }

    @RequiresPermission(Manifest.permission.INTERNET)
    @Override
    public void loadBanner(Activity activity, int direction, String appId, String insertPosId) {
        Log.e("admob adapter", "loadBanner:" + adView);
        // direction, appId and insertPosId are ignored; the unit was fixed in initBanner, and the
        // outcome reaches the listener set by setBannerListener.
        if (adView != null) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        }
    }

    @RequiresPermission(Manifest.permission.INTERNET)
    @Override
    public void loadInterstitial(String insertPosId) {
        Log.e(TAG, "====loadInterstitial:");
        if (mInterstitialAd != null) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            // Each call issues a fresh request; the result arrives only through the listener
            // registered in setInterstitialListener.
            mInterstitialAd.loadAd(adRequest);
        }
    }

    @Override
    public void showInterstitial(Activity activity, int direction, String insertPosId) {
        Log.e(TAG, "====showInterstitial:" + insertPosId);
        if (mInterstitialAd != null) {
            // show is called only when a loaded ad is waiting; otherwise the call is dropped with
            // a log line and the caller is not notified.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        }
        Log.e(TAG, "====showInterstitial end:" + insertPosId);
    }

    @Override
    public void loadReward(Activity activity, int direction, String appId, String insertPosId) {
        Log.e(TAG, "====load reward");
        if (mRewardedVideoAd != null) {
            // The unit id comes from insertPosId, kept for the reload after close. activity,
            // direction and appId are ignored.
            REWARD_ID = insertPosId;
            mRewardedVideoAd.loadAd(insertPosId,new AdRequest.Builder().build());
        }
    }

    @Override
    public void showReward(Activity activity, String direction) {
        Log.e(TAG, "====show reward");
        if (mRewardedVideoAd != null) {
            // If no video is loaded the call does nothing; isReady reports the same condition
            // beforehand.
            if (mRewardedVideoAd.isLoaded()) {
                mRewardedVideoAd.show();
            }
        }
    }

    @Override
    public void setRewardListener(final MyRewardListener myAdListener) {
        // This must come after initReward; before that there is no instance and the listener is
        // discarded.
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    if (myAdListener != null) {
                        myAdListener.onRewardedReadyAd();
                    }
                }

                @Override
                public void onRewardedVideoAdOpened() {
                    if (myAdListener != null) {
                        myAdListener.onRewardedVideoAdOpened();
                    }
                }

                @Override
                public void onRewardedVideoStarted() {
                    if (myAdListener != null) {
                        myAdListener.onRewardedVideoStarted();
                    }
                }

                @Override
                public void onRewardedVideoAdClosed() {
                    if (handler != null) {
                        // The reload is queued before the caller hears of the close, so it still
                        // happens even if the caller's callback throws.
                        handler.sendEmptyMessage(1);
                    }
                    if (myAdListener != null) {
                        myAdListener.onRewardedVideoAdClosed();
                    }
                }

                @Override
                public void onRewarded(RewardItem rewardItem) {
                    if (myAdListener != null && rewardItem != null) {
                        // The amount is passed as text, so an amount of 10 becomes "10"; a null
                        // reward item is not forwarded.
                        myAdListener.onRewarded(rewardItem.getType(), rewardItem.getAmount() + "");
                    }
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {
                    if (myAdListener != null) {
                        myAdListener.onRewardedVideoAdLeftApplication();
                    }
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int errorCode) {
                    if (myAdListener != null) {
                        // The numeric error code reaches the caller as its decimal string.
                        myAdListener.onRewardedVideoAdFailedToLoad(errorCode + "");
                    }
                }

                @Override
                public void onRewardedVideoCompleted() {
                    if (myAdListener != null) {
                        myAdListener.onRewardedVideoCompleted();
                    }
                }
            });
        }
    }

    @Override
    public void setInterstitialListener(final MyAdListener myAdListener) {
        Log.e(TAG, "====setInterstitialListener 参数判断前：" + mInterstitialAd + ("\n-myAdListener" + myAdListener + "\n-"));
        if (mInterstitialAd != null) {
            Log.e(TAG, "====setInterstitialListener");
            // Opening is reported as onShowSuccess with an empty argument, unlike the banner
            // mapping, which forwards it as onAdOpened.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (myAdListener != null) {
                        myAdListener.onAdLoaded();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    if (myAdListener != null) {
                        myAdListener.onAdFailedToLoad(errorCode);
                    }
                }

                @Override
                public void onAdOpened() {
                    if (myAdListener != null) {
                        myAdListener.onShowSuccess("");
                    }
                }

                @Override
                public void onAdLeftApplication() {
                    if (myAdListener != null) {
                        myAdListener.onAdLeftApplication();
                    }
                }

                @Override
                public void onAdClosed() {
                    if (myAdListener != null) {
                        myAdListener.onAdClosed();
                    }
                }

            });
        }
    }

    @Override
    public void setBannerListener(final MyAdListener myAdListener) {
        Log.e(TAG, "====setBannerListener:" + adView);
        if (adView != null) {
            // Callbacks go to myAdListener one for one; this listener is lost when destroyBanner
            // clears adView.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (myAdListener != null) {
                        myAdListener.onAdLoaded();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    if (myAdListener != null) {
                        myAdListener.onAdFailedToLoad(errorCode);
                    }
                }

                @Override
                public void onAdOpened() {
                    if (myAdListener != null) {
                        myAdListener.onAdOpened();
                    }
                }

                @Override
                public void onAdLeftApplication() {
                    if (myAdListener != null) {
                        myAdListener.onAdLeftApplication();
                    }
                }

                @Override
                public void onAdClosed() {
                    if (myAdListener != null) {
                        myAdListener.onAdClosed();
                    }
                }
            });
        }
    }


    @Override
    public boolean isReady(String direction) {
        Log.e(TAG, "====isready" + direction);
        if (mRewardedVideoAd != null) {
            // Only rewarded video readiness is reported; direction is logged and has no other
            // effect.
            return mRewardedVideoAd.isLoaded();
        } else {
            return false;
        }
    }


    @Override
    public void showBanner() {
        Log.e("admob adapter", "showBanner:" + adView);
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideBanner(Activity activity) {
        Log.e("admob adapter", "hideBanner:" + adView);
        if (adView != null) {
            // GONE rather than INVISIBLE means the hidden banner takes no space in the layout;
            // showBanner restores it.
            adView.setVisibility(View.GONE);
        }
    }


    @Override
    public void destroyBanner() {
        if (adView != null) {
            // The view is detached before destroy, and adView is cleared so that the other banner
            // methods become no-ops until initBanner runs again.
            bannerRootView.removeView(adView);
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public void destroyInterstitial() {
        // Only the reference is dropped; later load, show and listener calls for interstitials
        // then do nothing.
        mInterstitialAd = null;
    }

    @Override
    public void onDestory() {
        destroyBanner();
        destroyInterstitial();
        // Once this is cleared, isReady returns false, and a reload still pending on the handler
        // does nothing, because loadReward checks for null.
        mRewardedVideoAd = null;
    }

    @Override
    public void closeInterstitial() {

    }

    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 320 dp at density 1.33 gives
        // 425.6, plus 0.5 is 426.1, which truncates to 426.
        return (int) (dpValue * scale + 0.5f);
    }
}
