/*
 * Checks AdmobADAdapter through its AbstractADAdapter type: where the banner sits and how it
 * hides, the interstitial and rewarded callback sequences, the reload after a rewarded close,
 * release by onDestory, and failures for missing units. Each test starts from a resumed activity
 * with initAd already called in setUp. Listener calls are recorded as strings in one Recorder,
 * whose list is compared whole at the end, so an extra or reordered callback fails the test.
 */
package com.talnenix.admobadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.talnenix.commonsdk.base.adapter.AbstractADAdapter;
import com.talnenix.commonsdk.base.listener.MyAdListener;
import com.talnenix.commonsdk.base.listener.MyRewardListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdmobADAdapterTest {

    private final Recorder recorder = new Recorder();
    private Activity activity;
    private ViewGroup content;
    private AbstractADAdapter adapter;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        adapter = new AdmobADAdapter();
        adapter.initAd(activity, "ca-app-pub-1~2");
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void bannerLoadsOverTheContentAndHidesAndShows() {
        adapter.initBanner(activity, "unit/banner", Gravity.BOTTOM);
        adapter.setBannerListener(recorder.listener(MyAdListener.class));
        adapter.loadBanner(activity, 0, "", "");

        // The adapter adds its AdView as the last child of the content frame.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertTrue(banner instanceof AdView);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(640, params.width);
        assertEquals(100, params.height);
        // The gravity passed to initBanner is combined with horizontal centring.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        // onAdLoaded arrives inside loadBanner, so no looper idle is needed.
        assertEquals(List.of("onAdLoaded()"), recorder.calls);
        adapter.hideBanner(activity);
        assertEquals(View.GONE, banner.getVisibility());
        adapter.showBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void interstitialLoadsAndShows() {
        adapter.initInterstitial(activity, "unit/interstitial");
        adapter.setInterstitialListener(recorder.listener(MyAdListener.class));
        adapter.loadInterstitial("");
        adapter.showInterstitial(activity, 0, "");

        assertEquals(List.of("onAdLoaded()", "onShowSuccess('')", "onAdClosed()"), recorder.calls);
    }

    @Test
    public void rewardedVideoShowsAndReloadsTheSameUnitOnClose() {
        adapter.initReward(activity, "");
        adapter.setRewardListener(recorder.listener(MyRewardListener.class));
        // The unit is the last argument; it comes back below as the reward type, with amount "1"
        // as text.
        adapter.loadReward(activity, 1, "ca-app-pub-1~2", "unit/reward");
        assertTrue(adapter.isReady(""));
        adapter.showReward(activity, "");
        // The shown ad is used up and the reload after close runs on the main looper, so readiness
        // returns only after idle.
        assertFalse(adapter.isReady(""));

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter.isReady(""));
        assertEquals(List.of("onRewardedReadyAd()", "onRewardedVideoAdOpened()", "onRewardedVideoStarted()",
                "onRewardedVideoCompleted()", "onRewarded('unit/reward', '1')", "onRewardedVideoAdClosed()",
                "onRewardedReadyAd()"), recorder.calls);
    }

    @Test
    public void releaseTakesEachAdAwayUntilItsInitRunsAgain() {
        // Counted before initBanner, because initBanner itself adds the AdView at this index.
        int children = content.getChildCount();
        adapter.initBanner(activity, "unit/banner", Gravity.TOP);
        AdView banner = (AdView) content.getChildAt(children);
        adapter.setBannerListener(recorder.listener(MyAdListener.class));
        adapter.initInterstitial(activity, "unit/interstitial");
        adapter.initReward(activity, "");
        adapter.loadReward(activity, 1, "", "unit/reward");
        adapter.onDestory();

        assertEquals(children, content.getChildCount());
        // Loading the released AdView directly must record nothing.
        banner.loadAd(null);
        assertFalse(adapter.isReady(""));
        // Setting listeners and then loading or showing after release must record no call, as no
        // init has run again.
        adapter.setBannerListener(recorder.listener(MyAdListener.class));
        adapter.loadBanner(activity, 0, "", "");
        adapter.setInterstitialListener(recorder.listener(MyAdListener.class));
        adapter.loadInterstitial("");
        adapter.showInterstitial(activity, 0, "");
        adapter.setRewardListener(recorder.listener(MyRewardListener.class));
        adapter.loadReward(activity, 1, "", "unit/reward");
        adapter.showReward(activity, "");
        assertEquals(List.of(), recorder.calls);
    }

    @Test
    public void missingUnitsFailAndAnUnloadedInterstitialShowsNothing() {
        // A null banner unit makes loadBanner report error code 1.
        adapter.initBanner(activity, null, Gravity.BOTTOM);
        adapter.setBannerListener(recorder.listener(MyAdListener.class));
        adapter.loadBanner(activity, 0, "", "");
        adapter.initInterstitial(activity, "unit/interstitial");
        adapter.setInterstitialListener(recorder.listener(MyAdListener.class));
        // Showing an interstitial that was never loaded records nothing.
        adapter.showInterstitial(activity, 0, "");
        adapter.initReward(activity, "");
        adapter.setRewardListener(recorder.listener(MyRewardListener.class));
        // An empty rewarded unit fails with the same code, given as text.
        adapter.loadReward(activity, 1, "", "");

        assertFalse(adapter.isReady(""));
        assertEquals(List.of("onAdFailedToLoad(1)", "onRewardedVideoAdFailedToLoad('1')"), recorder.calls);
    }
}
