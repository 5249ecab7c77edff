// Stand-in for the Toutiao (bytedance open ad) SDK (no registry here serves it): only what the adapters use.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * A loaded banner. Its view is a plain teal block of the slot's accepted size; it tells its
 * interaction listener when it is shown in a window and when it is clicked.
 */
public final class TTBannerAd {

    /** The interaction type of a banner that opens a page. */
    static final int INTERACTION_TYPE_BROWSER = 2;

    private final View bannerView;
    private AdInteractionListener interactionListener;
    private TTAppDownloadListener downloadListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTBannerAd(Context context, AdSlot adSlot) {
        bannerView = new View(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (interactionListener != null) {
                            interactionListener.onAdShow(bannerView, INTERACTION_TYPE_BROWSER);
                        }
                    }
                });
            }
        };
        bannerView.setMinimumWidth(adSlot.getImgAcceptedWidth());
        bannerView.setMinimumHeight(adSlot.getImgAcceptedHeight());
        bannerView.setBackgroundColor(Color.rgb(0, 150, 136));
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interactionListener != null) {
                    interactionListener.onAdClicked(view, INTERACTION_TYPE_BROWSER);
                }
            }
        });
    }

    public View getBannerView() {
        return bannerView;
    }

    public void setBannerInteractionListener(AdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void setShowDislikeIcon(TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public interface AdInteractionListener {

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }
}
