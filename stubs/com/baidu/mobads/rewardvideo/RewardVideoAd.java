// Stand-in for the Baidu ad SDK (no registry here serves it): only what the adapter uses.
package com.baidu.mobads.rewardvideo;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobad.video.XAdManager;

/**
 * A Baidu rewarded video for one ad place. Loading downloads its video at once; showing plays it
 * to its end, as if watched, and closes it.
 */
public class RewardVideoAd {

    private final Context context;
    private final String adPlaceId;
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        if (TextUtils.isEmpty(XAdManager.getInstance(context).getAppSid())) {
            listener.onAdFailed("no app sid");
        } else if (TextUtils.isEmpty(adPlaceId)) {
            listener.onAdFailed("no ad place id");
        } else {
            listener.onVideoDownloadSuccess();
        }
    }

    public void show() {
        listener.onAdShow();
        listener.playCompletion();
        listener.onAdClose(1);
    }

    public interface RewardVideoAdListener {

        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }
}
