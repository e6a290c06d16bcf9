// Stand-in for Octopus SDK NativeAdResponse: a native ad (a picture ad).
package com.octopus.ad;

/** A loaded native ad: a picture ad with its price. */
public class NativeAdResponse {
    public String getTitle() { return "Ad"; }
    public String getDescription() { return "Ad"; }
    public int getPrice() { return 100; }
    public void destroy() {}
}
