// Stand-in for Octopus SDK InterstitialAd: the members the first commit calls.
package com.octopus.ad;

public class InterstitialAd {
}
