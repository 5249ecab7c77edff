// Stand-in for the Google Mobile Ads SDK (no registry here serves it): only what the adapters use.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/**
 * A banner view. Its placeholder is a plain orange block; a load without a unit id fails.
 */
public class AdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener = new AdListener();

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(255, 152, 0));
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        AdRequest.deliver(adUnitId, adListener);
    }

    /**
     * After this, the banner tells nobody of anything.
     */
    public void destroy() {
        adListener = new AdListener();
    }
}
