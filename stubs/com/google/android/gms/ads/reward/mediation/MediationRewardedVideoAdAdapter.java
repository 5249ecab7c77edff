// Stand-in for the Google Mobile Ads SDK (no registry here serves it): only what the adapters use.
package com.google.android.gms.ads.reward.mediation;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdRequest;

/**
 * A rewarded-video network that AdMob's mediation loads by class name. The server parameters are
 * what was set for the network in AdMob. AdMob asks for an ad once initialize has reported
 * onInitializationSucceeded.
 */
public interface MediationRewardedVideoAdAdapter {

    void initialize(Context context, MediationAdRequest mediationAdRequest, String userId,
                    MediationRewardedVideoAdListener listener, Bundle serverParameters, Bundle networkExtras);

    boolean isInitialized();

    void loadAd(MediationAdRequest mediationAdRequest, Bundle serverParameters, Bundle networkExtras);

    void showVideo();

    void onResume();

    void onPause();

    void onDestroy();
}
