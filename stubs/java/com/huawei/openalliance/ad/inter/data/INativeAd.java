// Stand-in for Huawei ads SDK INativeAd: the members the first commit calls.
package com.huawei.openalliance.ad.inter.data;

public class INativeAd {
    public int getCreativeType() { return 0; }
}
