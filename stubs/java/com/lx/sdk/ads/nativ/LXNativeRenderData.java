// Stand-in for LX SDK LXNativeRenderData: a native ad (a picture ad).
package com.lx.sdk.ads.nativ;

/** A loaded native ad: a picture ad with its price. */
public class LXNativeRenderData {
    public String getTitle() { return "Ad"; }
    public int getInteractionType() { return 0; }
    public int getEcpm() { return 100; }
    public boolean isEmpty() { return false; }
    public void destroy() {}
}
