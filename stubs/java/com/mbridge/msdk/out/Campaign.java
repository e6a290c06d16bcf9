// Stand-in for Mintegral SDK Campaign: a native ad (a picture ad).
package com.mbridge.msdk.out;

/** A loaded native ad: a picture ad. */
public class Campaign {
    public String getAppName() { return "Ad"; }
    public String getAppDesc() { return "Ad"; }
    public String getImageUrl() { return "standin://ad"; }
    public String getIconUrl() { return ""; }
}
