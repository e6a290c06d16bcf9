// Stand-in for Huawei ads SDK IRewardAd: the members the first commit calls.
package com.huawei.openalliance.ad.inter.data;

public class IRewardAd {
}
