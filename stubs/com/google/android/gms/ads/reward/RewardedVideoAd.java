// Stand-in for the Google Mobile Ads SDK (no registry here serves it): only what the adapters use.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/**
 * A rewarded video. Showing a loaded one plays it to its end, as if watched, and grants one
 * reward for its unit.
 */
public final class RewardedVideoAd {

    private RewardedVideoAdListener listener;
    private String loadedUnitId;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            loadedUnitId = null;
            if (listener != null) {
                listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
            return;
        }
        loadedUnitId = adUnitId;
        if (listener != null) {
            listener.onRewardedVideoAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loadedUnitId != null;
    }

    public void show() {
        if (loadedUnitId == null || listener == null) {
            return;
        }
        final String unitId = loadedUnitId;
        loadedUnitId = null;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewardedVideoCompleted();
        listener.onRewarded(new RewardItem() {
            @Override
            public String getType() {
                return unitId;
            }

            @Override
            public int getAmount() {
                return 1;
            }
        });
        listener.onRewardedVideoAdClosed();
    }
}
