// Stand-in for OPPO SDK HotSplashAd: the members the first commit calls.
package com.heytap.msp.mobad.api.ad;

public class HotSplashAd {
}
