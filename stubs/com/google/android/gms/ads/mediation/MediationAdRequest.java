// Stand-in for the Google Mobile Ads SDK (no registry here serves it): only what the adapters use.
package com.google.android.gms.ads.mediation;

/**
 * What AdMob's mediation knows of a request; the adapters read nothing from it.
 */
public interface MediationAdRequest {
}
