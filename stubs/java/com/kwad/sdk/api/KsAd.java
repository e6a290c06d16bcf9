// Stand-in for Kuaishou SDK KsAd: what every loaded ad has: price and bidding notices.
package com.kwad.sdk.api;

/** Price and bidding notices of a loaded ad. */
public abstract class KsAd {
    public int getECPM() { return 100; }
    public int getInteractionType() { return 2; }
    public void setBidEcpm(int ecpm) {}
    public void setBidEcpm(long ecpm, long secondEcpm) {}
    public void reportAdExposureFailed(int status, com.kwad.sdk.api.model.AdExposureFailedReason reason) {}
}
