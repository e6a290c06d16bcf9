// Stand-in for Kuaishou SDK KsRewardVideoAd: the members the first commit calls.
package com.kwad.sdk.api;

public class KsRewardVideoAd {
    public int getECPM() { return 0; }
    public void reportAdExposureFailed(int a0, com.kwad.sdk.api.model.AdExposureFailedReason a1) {}
    public void setBidEcpm(int a0) {}
}
