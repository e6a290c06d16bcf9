// Stand-in for OPPO SDK NativeTempletAd: the members the first commit calls.
package com.heytap.msp.mobad.api.ad;

public class NativeTempletAd {
    public void destroyAd() {}
    public void loadAd() {}
}
