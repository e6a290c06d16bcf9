// Stand-in for LX SDK LXRewardVideoEventListener: the members the first commit calls.
package com.lx.sdk.ads.rewardvideo;

public interface LXRewardVideoEventListener {
}
