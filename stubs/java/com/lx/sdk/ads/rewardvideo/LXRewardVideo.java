// Stand-in for LX SDK LXRewardVideo: the members the first commit calls.
package com.lx.sdk.ads.rewardvideo;

public class LXRewardVideo {
}
