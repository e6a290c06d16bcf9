// Stand-in for OPPO SDK RewardVideoAd: a reward ad.
package com.heytap.msp.mobad.api.ad;

/** A reward ad. */
public class RewardVideoAd {
    public void destroyAd() {}
}
