// Stand-in for OPPO SDK RewardVideoAd: the members the first commit calls.
package com.heytap.msp.mobad.api.ad;

public class RewardVideoAd {
    public void destroyAd() {}
}
