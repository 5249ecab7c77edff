/*
 * Walks AdmobADAdapter through init, listener, load, hide, show and the rewarded calls in the
 * order its tests use. It then hands each mediation adapter its network's JSON server parameter
 * and makes the calls AdMob would. The activity field is the state they share: run sets it first,
 * and every helper and printing listener reads it. After loads and shows, idle advances the main
 * looper so that posted callbacks print before the next adapter starts.
 */
package com.talnenix.admobadapter.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;
import com.talnenix.admobadapter.AdmobADAdapter;
import com.talnenix.admobadapter.mediation.baidu.CustomBaiduReward;
import com.talnenix.admobadapter.mediation.gdt.CustomGdtReward;
import com.talnenix.admobadapter.mediation.toutiao.CustomToutiaoBanner;
import com.talnenix.admobadapter.mediation.toutiao.CustomToutiaoInterstitial;
import com.talnenix.admobadapter.mediation.toutiao.CustomToutiaoReward;
import com.talnenix.admobadapter.mediation.uniplay.CustomUniplayBanner;
import com.talnenix.admobadapter.mediation.uniplay.CustomUniplayInterstitial;
import com.talnenix.admobadapter.mediation.uniplay.CustomUniplayReward;
import com.talnenix.commonsdk.base.listener.MyAdListener;
import com.talnenix.commonsdk.base.listener.MyRewardListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The example: in an Activity under Robolectric, it plays an app's part for AdmobADAdapter and
 * AdMob's mediation part for each adapter under mediation/, with the stand-ins of stubs/, and
 * prints each callback that it receives. Run it with: mvn -q -Pexample test
 */
@RunWith(RobolectricTestRunner.class)
public class AdaptersExample {

    /**
     * Server parameters as AdMob would hand them to a custom event, as JSON with the ids each
     * network needs; UNIPLAY carries only a unitId.
     */
    private static final String TOUTIAO = "{\"appId\":\"5001121\",\"appName\":\"demo\",\"unitId\":\"901121365\"}";
    private static final String BAIDU = "{\"appId\":\"b0000001\",\"unitId\":\"1000001\"}";
    private static final String GDT = "{\"appId\":\"2000002\",\"unitId\":\"2000000000000002\"}";
    private static final String UNIPLAY = "{\"unitId\":\"3000003\"}";

    /**
     * Set at the start of run; the helpers pass it to the adapters, and printer adds any view it
     * is handed to this activity's content frame.
     */
    private Activity activity;

    @Test
    public void run() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();

        AdmobADAdapter admob = new AdmobADAdapter();
        // initAd comes before every other call, as in the adapter's tests.
        admob.initAd(activity, "ca-app-pub-0000000000000000~0000000000");
        admob.initBanner(activity, "ca-app-pub-0000000000000000/0000000001", Gravity.BOTTOM);
        admob.setBannerListener(printer("AdmobADAdapter banner", MyAdListener.class));
        admob.loadBanner(activity, 0, "", "");
        // Hide then show: the adapter's test sees the banner view go GONE and come back VISIBLE.
        admob.hideBanner(activity);
        admob.showBanner();
        admob.initInterstitial(activity, "ca-app-pub-0000000000000000/0000000002");
        admob.setInterstitialListener(printer("AdmobADAdapter interstitial", MyAdListener.class));
        admob.loadInterstitial("");
        admob.showInterstitial(activity, 0, "");
        // The rewarded unit is given to loadReward as its last argument, not here; the reward type
        // reported back is that unit.
        admob.initReward(activity, "");
        admob.setRewardListener(printer("AdmobADAdapter reward", MyRewardListener.class));
        admob.loadReward(activity, 1, "", "ca-app-pub-0000000000000000/0000000003");
        // True once loadReward has loaded; after showReward it stays false until the main looper
        // runs the reload.
        System.out.println("AdmobADAdapter reward: isReady " + admob.isReady(""));
        admob.showReward(activity, "");
        // Runs the reload that the rewarded close posts, so its onRewardedReadyAd prints before
        // the mediation adapters start.
        idle();

        banner(new CustomToutiaoBanner(), TOUTIAO);
        interstitial(new CustomToutiaoInterstitial(), TOUTIAO);
        reward(new CustomToutiaoReward(), TOUTIAO);
        reward(new CustomBaiduReward(), BAIDU);
        reward(new CustomGdtReward(), GDT);
        banner(new CustomUniplayBanner(), UNIPLAY);
        interstitial(new CustomUniplayInterstitial(), UNIPLAY);
        reward(new CustomUniplayReward(), UNIPLAY);
    }

    /**
     * Null request and extras, as the tests pass; a view handed to onAdLoaded is added to the
     * activity by printer.
     */
    private void banner(CustomEventBanner banner, String serverParameter) {
        banner.requestBannerAd(activity, printer(name(banner), CustomEventBannerListener.class), serverParameter,
                AdSize.BANNER, null, null);
        idle();
    }

    private void interstitial(CustomEventInterstitial interstitial, String serverParameter) {
        interstitial.requestInterstitialAd(activity, printer(name(interstitial), CustomEventInterstitialListener.class),
                serverParameter, null, null);
        // Shown without idling, because the tests see interstitial loads reported inside
        // requestInterstitialAd itself.
        interstitial.showInterstitial();
    }

    private void reward(MediationRewardedVideoAdAdapter adapter, String parameter) {
        Bundle serverParameters = new Bundle();
        // The adapters take their JSON from the "parameter" key of the server Bundle.
        serverParameters.putString("parameter", parameter);
        adapter.initialize(activity, null, null, printer(name(adapter), MediationRewardedVideoAdListener.class),
                serverParameters, null);
        adapter.loadAd(null, null, null);
        // Idling after loadAd lets any posted load callback print; idling after showVideo runs the
        // shows that the Baidu, GDT and Uniplay adapters delay by 500 ms.
        idle();
        adapter.showVideo();
        idle();
    }

    /** Lets what the adapters post to the main looper run, the 500 ms delayed shows among it. */
    private void idle() {
        // One second covers the 500 ms delay with room to spare; idleFor also runs anything posted
        // earlier.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The simple class name labels each printed line, for example CustomGdtReward.
     */
    private static String name(Object adapter) {
        return adapter.getClass().getSimpleName();
    }

    /**
     * A listener that prints each call, named after the adapter. A banner view that it is handed is
     * shown in the activity, as AdMob shows it.
     */
    private <T> T printer(String adapter, Class<T> type) {
        // A dynamic proxy implements any listener interface. toString, equals and hashCode are
        // answered by the label string, so printing the proxy shows the adapter name.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(adapter, args);
            }
            List<String> shown = new ArrayList<>();
            // args is null for a method without parameters; the empty array makes such a call
            // print as name().
            for (Object arg : args == null ? new Object[0] : args) {
                if (arg instanceof View) {
                    ((ViewGroup) activity.findViewById(android.R.id.content)).addView((View) arg);
                } else if (arg instanceof RewardItem) {
                    shown.add(((RewardItem) arg).getType() + " x" + ((RewardItem) arg).getAmount());
                } else if (!(arg instanceof MediationRewardedVideoAdAdapter)) {
                    shown.add(String.valueOf(arg));
                }
            }
            System.out.println(adapter + ": " + method.getName() + "(" + String.join(", ", shown) + ")");
            return null;
        }));
    }
}
