// Stand-in for Sigmob SDK WindRewardAdRequest: the members the first commit calls.
package com.sigmob.windad.rewardVideo;

public class WindRewardAdRequest {
}
