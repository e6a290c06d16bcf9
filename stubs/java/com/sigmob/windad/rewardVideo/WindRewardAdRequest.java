// Stand-in for Sigmob SDK WindRewardAdRequest: a reward video request.
package com.sigmob.windad.rewardVideo;

/** A reward video request. */
public class WindRewardAdRequest {
    final String placementId;

    public WindRewardAdRequest(String placementId, String userId, java.util.Map<String, Object> options) {
        this.placementId = placementId;
    }
}
