// Stand-in for Beizi SDK NativeUnifiedAd: the members the first commit calls.
package com.beizi.fusion;

public class NativeUnifiedAd {
    public NativeUnifiedAd(android.content.Context a0, java.lang.String a1, com.beizi.fusion.NativeUnifiedAdListener a2, long a3, int a4) {}
    public void loadAd() {}
}
