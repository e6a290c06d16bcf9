// Stand-in for CSJ SDK TTRewardVideoAd: the members the first commit calls.
package com.bytedance.sdk.openadsdk;

public class TTRewardVideoAd {
    public int getInteractionType() { return 0; }
    public void getMediaExtraInfo() {}
    public java.lang.Object getMediationManager() { return null; }
}
