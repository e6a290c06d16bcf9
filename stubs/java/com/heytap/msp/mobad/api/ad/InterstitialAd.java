// Stand-in for OPPO SDK InterstitialAd: the members the first commit calls.
package com.heytap.msp.mobad.api.ad;

public class InterstitialAd {
}
