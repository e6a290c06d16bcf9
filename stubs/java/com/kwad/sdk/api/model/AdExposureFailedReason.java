// Stand-in for Kuaishou SDK AdExposureFailedReason: why an ad lost the bidding.
package com.kwad.sdk.api.model;

/** Why an ad lost the bidding. */
public class AdExposureFailedReason {
    public int winEcpm;
    public int adnType;
    public String adnName;
}
