// Stand-in for Sigmob SDK WindRewardVideoAdListener: the members the first commit calls.
package com.sigmob.windad.rewardVideo;

public interface WindRewardVideoAdListener {
}
