// Stand-in for Beizi SDK InterstitialAd: the members the first commit calls.
package com.beizi.fusion;

public class InterstitialAd {
}
