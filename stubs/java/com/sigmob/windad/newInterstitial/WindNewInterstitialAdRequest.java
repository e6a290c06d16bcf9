// Stand-in for Sigmob SDK WindNewInterstitialAdRequest: an interstitial request.
package com.sigmob.windad.newInterstitial;

/** An interstitial request. */
public class WindNewInterstitialAdRequest {
    final String placementId;

    public WindNewInterstitialAdRequest(String placementId, String userId, java.util.Map<String, Object> options) {
        this.placementId = placementId;
    }
}
