// Stand-in for TopOn/AnyThink SDK ATAdInfo: facts of the ad source that filled a request.
package com.anythink.core.api;

/** The ad source that filled a request (the placeholder source). */
public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() { return placementId; }
    public String getAdsourceId() { return "standin"; }
    public int getAdsourceIndex() { return 0; }
    public double getEcpm() { return 1.0; }
    public int getNetworkFirmId() { return 0; }
    public String getNetworkName() { return "standin"; }
    public String getNetworkPlacementId() { return placementId; }
    public int isHeaderBiddingAdsource() { return 0; }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", ecpm=" + getEcpm() + "}";
    }
}
