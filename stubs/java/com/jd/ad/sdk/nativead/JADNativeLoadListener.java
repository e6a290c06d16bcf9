// Stand-in for JD SDK JADNativeLoadListener: the members the first commit calls.
package com.jd.ad.sdk.nativead;

public class JADNativeLoadListener {
    public void onLoadFailure(int a0, java.lang.String a1) {}
    public void onLoadSuccess() {}
}
