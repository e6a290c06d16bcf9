// Stand-in for TopOn/AnyThink SDK ATAdInfo: the members the first commit calls.
package com.anythink.core.api;

public class ATAdInfo {
    public java.lang.String getAdsourceId() { return null; }
    public void getAdsourceIndex() {}
    public void getEcpm() {}
    public int getNetworkFirmId() { return 0; }
    public void getNetworkName() {}
    public void getNetworkPlacementId() {}
    public void getPlacementId() {}
    public void isHeaderBiddingAdsource() {}
}
