// Stand-in for Huawei ads SDK INativeAd: a native ad (a picture ad).
package com.huawei.openalliance.ad.inter.data;

/** A loaded native ad: a picture ad. */
public class INativeAd {
    public int getCreativeType() { return 2; }
    public String getTitle() { return "Ad"; }
}
