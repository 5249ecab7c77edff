// Stand-in for the Uniplay ad SDK (no registry here serves it): only what the adapters use.
package com.uniplay.adsdk;

public interface VideoAdListener {

    void onVideoAdReady();

    void onVideoAdFailed(String reason);

    void onVideoAdStart();

    void onVideoAdProgress(int position, int duration);

    void onVideoAdComplete();

    void onVideoAdClose();
}
