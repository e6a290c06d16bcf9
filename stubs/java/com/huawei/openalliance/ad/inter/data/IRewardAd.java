// Stand-in for Huawei ads SDK IRewardAd: a reward ad.
package com.huawei.openalliance.ad.inter.data;

/** A loaded reward ad. */
public class IRewardAd {
    public boolean isValid() { return true; }
}
