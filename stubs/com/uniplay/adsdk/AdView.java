// Stand-in for the Uniplay ad SDK (no registry here serves it): only what the adapters use.
package com.uniplay.adsdk;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.FrameLayout;

/**
 * A banner view for one unit, a plain purple block. Once it is in a window it makes its request,
 * posted to the main looper, and shows its ad or tells why not.
 */
public class AdView extends FrameLayout {

    private final String unitId;
    private AdBannerListener listener;

    public AdView(Context context, String unitId) {
        super(context);
        this.unitId = unitId;
        setMinimumWidth(Math.round(320 * context.getResources().getDisplayMetrics().density));
        setMinimumHeight(Math.round(50 * context.getResources().getDisplayMetrics().density));
        setBackgroundColor(Color.rgb(103, 58, 183));
    }

    public void setAdListener(AdBannerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(unitId)) {
                    listener.onAdError("no unit id");
                } else {
                    listener.onAdShow(AdView.this);
                }
            }
        });
    }

    @Override
    public boolean performClick() {
        if (listener != null) {
            listener.onAdClick();
        }
        return super.performClick();
    }
}
