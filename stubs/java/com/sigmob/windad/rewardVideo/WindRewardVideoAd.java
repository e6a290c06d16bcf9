// Stand-in for Sigmob SDK WindRewardVideoAd: the members the first commit calls.
package com.sigmob.windad.rewardVideo;

public class WindRewardVideoAd {
    public void loadAd() {}
    public void setBidFloor(int a0) {}
    public void setCurrency(java.lang.String a0) {}
    public void setWindRewardVideoAdListener(com.sigmob.windad.rewardVideo.WindRewardVideoAdListener a0) {}
}
