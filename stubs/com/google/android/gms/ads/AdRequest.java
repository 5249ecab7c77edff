// Stand-in for the Google Mobile Ads SDK (no registry here serves it): only what the adapters use.
package com.google.android.gms.ads;

/**
 * A request for an ad. The stand-in's requests carry nothing beyond their unit id.
 */
public final class AdRequest {

    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /**
     * Tells the listener of a load: a unit id makes it loaded, none makes the request invalid.
     */
    static boolean deliver(String unitId, AdListener listener) {
        if (unitId == null || unitId.isEmpty()) {
            listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
            return false;
        }
        listener.onAdLoaded();
        return true;
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
