// Stand-in for Kuaishou SDK AdExposureFailedReason: the members the first commit calls.
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {
    public int adnName;
    public int adnType;
    public int winEcpm;
}
