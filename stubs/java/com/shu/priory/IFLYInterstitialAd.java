// Stand-in for iFlytek SDK IFLYInterstitialAd: the members the first commit calls.
package com.shu.priory;

public class IFLYInterstitialAd {
}
