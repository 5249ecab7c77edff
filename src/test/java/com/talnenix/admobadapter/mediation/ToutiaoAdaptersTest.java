/*
 * Checks the Toutiao banner, interstitial and rewarded adapters: the banner's frame and click
 * reports, an interstitial shown from inside its load callback, a reward granted once with the
 * slot's values, and what happens to ids across server strings. Unlike the other networks, these
 * adapters report loads and rewarded shows without any looper idle, so the lists are checked
 * straight after the calls. parameter builds the rewarded server Bundle and is shared with
 * BaiduGdtUniplayAdaptersTest.
 */
package com.talnenix.admobadapter.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;
import com.talnenix.admobadapter.Recorder;
import com.talnenix.admobadapter.mediation.toutiao.CustomToutiaoBanner;
import com.talnenix.admobadapter.mediation.toutiao.CustomToutiaoInterstitial;
import com.talnenix.admobadapter.mediation.toutiao.CustomToutiaoReward;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToutiaoAdaptersTest {

    /**
     * NO_UNIT keeps appId and appName but drops unitId, which fails a load with code 3.
     */
    static final String JSON = "{\"appId\":\"5001121\",\"appName\":\"demo\",\"unitId\":\"901121365\"}";
    static final String NO_UNIT = "{\"appId\":\"5001121\",\"appName\":\"demo\"}";

    private final Recorder recorder = new Recorder();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The rewarded adapters read their JSON from this one key.
     */
    static Bundle parameter(String json) {
        Bundle bundle = new Bundle();
        bundle.putString("parameter", json);
        return bundle;
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void bannerLoadsAFrameThatOpensWhenShownAndReportsClicks() {
        new CustomToutiaoBanner().requestBannerAd(activity, recorder.listener(CustomEventBannerListener.class),
                JSON, AdSize.BANNER, null, null);
        assertEquals(List.of("onAdLoaded()"), recorder.calls);
        // The banner hands AdMob a FrameLayout whose first child is the sized ad view.
        FrameLayout frame = (FrameLayout) recorder.argsOf("onAdLoaded")[0];
        ViewGroup.LayoutParams params = frame.getChildAt(0).getLayoutParams();
        assertEquals(640, params.width);
        assertEquals(100, params.height);

        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(frame);
        shadowOf(Looper.getMainLooper()).idle();
        // A click on the inner view reports onAdClicked.
        frame.getChildAt(0).performClick();
        new CustomToutiaoBanner().requestBannerAd(activity, recorder.listener(CustomEventBannerListener.class),
                NO_UNIT, AdSize.BANNER, null, null);
        assertEquals(List.of("onAdLoaded()", "onAdOpened()", "onAdClicked()", "onAdFailedToLoad(3)"), recorder.calls);
    }

    @Test
    public void interstitialShownFromOnAdLoadedReportsOpenAndClose() {
        CustomToutiaoInterstitial interstitial = new CustomToutiaoInterstitial();
        // Recorder runs this after writing onAdLoaded down, so showing from inside the load
        // callback must work, and the open is listed after the load.
        recorder.when("onAdLoaded", interstitial::showInterstitial);
        interstitial.requestInterstitialAd(activity, recorder.listener(CustomEventInterstitialListener.class),
                JSON, null, null);

        assertEquals(List.of("onAdLoaded()", "onAdOpened()", "onAdClosed()"), recorder.calls);
    }

    @Test
    public void rewardLoadsOnceAndRewardsWhatItsSlotAsksForOnceVerified() throws Exception {
        CustomToutiaoReward reward = new CustomToutiaoReward();
        reward.initialize(activity, null, null, recorder.listener(MediationRewardedVideoAdListener.class),
                parameter(JSON), null);
        assertTrue(reward.isInitialized());
        reward.loadAd(null, null, null);
        // No idle: this adapter's show reports open, completion, reward and close at once.
        reward.showVideo();
        // The SDK reports a reward that it could not verify: it is not granted.
        Field ad = CustomToutiaoReward.class.getDeclaredField("mTTRewardVideoAd");
        Field listener = TTRewardVideoAd.class.getDeclaredField("listener");
        ad.setAccessible(true);
        listener.setAccessible(true);
        ((TTRewardVideoAd.RewardAdInteractionListener) listener.get(ad.get(reward))).onRewardVerify(false, 3, "金币");
        CustomToutiaoReward noUnit = new CustomToutiaoReward();
        noUnit.initialize(activity, null, null, recorder.listener(MediationRewardedVideoAdListener.class),
                parameter(NO_UNIT), null);
        noUnit.loadAd(null, null, null);

        assertEquals(List.of("onInitializationSucceeded()", "onAdLoaded()", "onAdOpened()", "onVideoCompleted()",
                "onRewarded('金币', 3)", "onAdClosed()", "onInitializationSucceeded()", "onAdFailedToLoad(3)"),
                recorder.calls);
    }

    @Test
    public void serverStringKeepsEarlierValuesForLeftOutKeysAndMalformedJson() {
        CustomEventBannerListener bannerListener = recorder.listener(CustomEventBannerListener.class);
        CustomToutiaoBanner banner = new CustomToutiaoBanner();
        // This first malformed string fails with code 3; after a valid one, later partial or
        // malformed strings keep the earlier ids and load.
        banner.requestBannerAd(activity, bannerListener, "{broken", AdSize.BANNER, null, null);
        banner.requestBannerAd(activity, bannerListener, JSON, AdSize.BANNER, null, null);
        banner.requestBannerAd(activity, bannerListener, "{\"appName\":\"other\"}", AdSize.BANNER, null, null);
        banner.requestBannerAd(activity, bannerListener, "{broken", AdSize.BANNER, null, null);
        // A new interstitial given an empty string loads too, so ids read by the banner carry over
        // to other instances and formats.
        new CustomToutiaoInterstitial().requestInterstitialAd(activity,
                recorder.listener(CustomEventInterstitialListener.class), "", null, null);
        CustomToutiaoReward reward = new CustomToutiaoReward();
        MediationRewardedVideoAdListener rewardListener = recorder.listener(MediationRewardedVideoAdListener.class);
        reward.initialize(activity, null, null, rewardListener, parameter(JSON), null);
        // The reward also keeps its ids through a partial and a malformed string, and still loads.
        reward.initialize(activity, null, null, rewardListener, parameter("{\"appId\":\"other\"}"), null);
        reward.initialize(activity, null, null, rewardListener, parameter("[broken"), null);
        reward.loadAd(null, null, null);

        assertEquals(List.of("onAdFailedToLoad(3)", "onAdLoaded()", "onAdLoaded()", "onAdLoaded()", "onAdLoaded()",
                "onInitializationSucceeded()", "onInitializationSucceeded()", "onInitializationSucceeded()",
                "onAdLoaded()"), recorder.calls);
    }
}
