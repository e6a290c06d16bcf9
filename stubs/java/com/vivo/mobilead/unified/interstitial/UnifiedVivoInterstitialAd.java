// Stand-in for vivo SDK UnifiedVivoInterstitialAd: the members the first commit calls.
package com.vivo.mobilead.unified.interstitial;

public class UnifiedVivoInterstitialAd {
}
