// Stand-in for the Uniplay ad SDK (no registry here serves it): only what the adapters use.
package com.uniplay.adsdk;

public interface AdBannerListener {

    void onAdShow(Object adView);

    void onAdClick();

    void onAdError(String reason);
}
