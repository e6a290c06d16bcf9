// Stand-in for Sigmob SDK WindNewInterstitialAdRequest: the members the first commit calls.
package com.sigmob.windad.newInterstitial;

public class WindNewInterstitialAdRequest {
}
