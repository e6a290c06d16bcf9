// Stand-in for OPPO SDK NativeAdvanceAd: the members the first commit calls.
package com.heytap.msp.mobad.api.ad;

public class NativeAdvanceAd {
    public void loadAd() {}
}
