/*
 * Checks the Baidu, GDT and Uniplay mediation adapters as AdMob drives them. Each runs a rewarded
 * load, then a show whose callbacks wait 500 ms on the main looper, and fails with error code 3
 * when the server JSON has no unitId. The tests also cover Uniplay's banner and interstitial,
 * Baidu and GDT given a non-activity context, and ids kept across later server strings. One
 * Recorder per test collects calls from every listener, so each expected list spans all adapters
 * in order.
 */
package com.talnenix.admobadapter.mediation;

import static com.talnenix.admobadapter.mediation.ToutiaoAdaptersTest.parameter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;
import com.talnenix.admobadapter.Recorder;
import com.talnenix.admobadapter.mediation.baidu.CustomBaiduReward;
import com.talnenix.admobadapter.mediation.gdt.CustomGdtReward;
import com.talnenix.admobadapter.mediation.uniplay.CustomUniplayBanner;
import com.talnenix.admobadapter.mediation.uniplay.CustomUniplayInterstitial;
import com.talnenix.admobadapter.mediation.uniplay.CustomUniplayReward;
import com.uniplay.adsdk.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaiduGdtUniplayAdaptersTest {

    /**
     * Ids for the adapters to read; NO_UNIT drops unitId, which each adapter reports as load
     * failure code 3.
     */
    static final String JSON = "{\"appId\":\"2000002\",\"unitId\":\"2000000000000002\"}";
    static final String NO_UNIT = "{\"appId\":\"2000002\"}";

    private final Recorder recorder = new Recorder();
    /**
     * Shared handle on the main looper, idled to run the adapters' posted work.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Uses ToutiaoAdaptersTest's Bundle helper and returns the adapter so that loadAd can follow
     * on the same line.
     */
    private MediationRewardedVideoAdAdapter initialize(MediationRewardedVideoAdAdapter adapter, String json) {
        adapter.initialize(activity, null, null, recorder.listener(MediationRewardedVideoAdListener.class),
                parameter(json), null);
        return adapter;
    }

    /**
     * Loads, shows and idles the main looper 500 ms, as AdMob and the rewarded adapters do; then
     * loads one without a unit id.
     */
    private void assertWatchedThenFailsWithoutUnit(MediationRewardedVideoAdAdapter adapter,
                                                   MediationRewardedVideoAdAdapter noUnit) {
        initialize(adapter, JSON);
        // isInitialized is true as soon as initialize returns.
        assertTrue(adapter.isInitialized());
        adapter.loadAd(null, null, null);
        adapter.showVideo();
        // Exactly 500 ms is enough for the delayed show to run its open, completion, reward and
        // close.
        looper.idleFor(Duration.ofMillis(500));
        // The second adapter still initializes; only its load fails, with code 3.
        initialize(noUnit, NO_UNIT).loadAd(null, null, null);
        looper.idle();

        // These networks report an empty reward type and amount 1, recorded unquoted as a number.
        assertEquals(List.of("onInitializationSucceeded()", "onAdLoaded()", "onAdOpened()", "onVideoCompleted()",
                "onRewarded('', 1)", "onAdClosed()", "onInitializationSucceeded()", "onAdFailedToLoad(3)"),
                recorder.calls);
    }

    @Test
    public void baiduRewardLoadsOnceDownloadedAndShowsHalfASecondLater() {
        assertWatchedThenFailsWithoutUnit(new CustomBaiduReward(), new CustomBaiduReward());
    }

    @Test
    public void gdtRewardLoadsOnceCachedAndShowsHalfASecondLater() {
        assertWatchedThenFailsWithoutUnit(new CustomGdtReward(), new CustomGdtReward());
    }

    @Test
    public void uniplayRewardRewardsAWatchedVideo() {
        assertWatchedThenFailsWithoutUnit(new CustomUniplayReward(), new CustomUniplayReward());
    }

    @Test
    public void uniplayBannerSitsAtTheTopAndReportsShowAndClick() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        CustomUniplayBanner customBanner = new CustomUniplayBanner();
        customBanner.requestBannerAd(activity, recorder.listener(CustomEventBannerListener.class),
                JSON, AdSize.BANNER, null, null);
        AdView banner = (AdView) content.getChildAt(content.getChildCount() - 1);
        // The Uniplay adapter adds its own AdView to the content frame, at the top and centred.
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // onAdOpened is recorded from posted work, so the test idles before clicking; no
        // onAdLoaded appears for this banner.
        looper.idle();
        banner.performClick();
        new CustomUniplayBanner().requestBannerAd(activity, recorder.listener(CustomEventBannerListener.class),
                NO_UNIT, AdSize.BANNER, null, null);
        looper.idle();
        // onDestroy takes the AdView out of its parent, which the assertNull below checks.
        customBanner.onDestroy();

        assertEquals(List.of("onAdOpened()", "onAdClicked()", "onAdFailedToLoad(3)"), recorder.calls);
        assertNull(banner.getParent());
    }

    @Test
    public void uniplayInterstitialLoadsAndShows() {
        CustomUniplayInterstitial interstitial = new CustomUniplayInterstitial();
        interstitial.requestInterstitialAd(activity, recorder.listener(CustomEventInterstitialListener.class),
                JSON, null, null);
        // Shown straight after the request, since the load was already reported within it.
        interstitial.showInterstitial();

        assertEquals(List.of("onAdLoaded()", "onAdOpened()", "onAdClosed()"), recorder.calls);
    }

    @Test
    public void baiduAndGdtShowNothingWithoutAnActivity() {
        // Given the application context instead of an activity, load still succeeds, but the show
        // reports nothing, even after a full second.
        for (MediationRewardedVideoAdAdapter adapter : List.of(new CustomBaiduReward(), new CustomGdtReward())) {
            adapter.initialize(RuntimeEnvironment.getApplication(), null, null,
                    recorder.listener(MediationRewardedVideoAdListener.class), parameter(JSON), null);
            adapter.loadAd(null, null, null);
            adapter.showVideo();
        }
        // One second covers the 500 ms delay of both shows.
        looper.idleFor(Duration.ofSeconds(1));

        assertEquals(List.of("onInitializationSucceeded()", "onAdLoaded()", "onInitializationSucceeded()",
                "onAdLoaded()"), recorder.calls);
    }

    @Test
    public void serverStringKeepsEarlierIdsForLeftOutKeysAndMalformedJson() {
        List<String> expected = new ArrayList<>();
        for (MediationRewardedVideoAdAdapter adapter : List.of(new CustomBaiduReward(), new CustomGdtReward(),
                new CustomUniplayReward())) {
            initialize(adapter, JSON);
            initialize(adapter, "{\"appName\":\"other\"}");
            initialize(adapter, "{broken").loadAd(null, null, null);
            expected.addAll(List.of("onInitializationSucceeded()", "onInitializationSucceeded()",
                    "onInitializationSucceeded()", "onAdLoaded()"));
        }
        looper.idle();

        assertEquals(expected, recorder.calls);
    }
}
