// Stand-in for LX SDK LXInterstitial: the members the first commit calls.
package com.lx.sdk.ads.interstitial;

public class LXInterstitial {
}
