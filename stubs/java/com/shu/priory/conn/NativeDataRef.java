// Stand-in for iFlytek SDK NativeDataRef: a native ad (a picture ad).
package com.shu.priory.conn;

/** A loaded native ad: a picture ad with its price. */
public class NativeDataRef {
    public String getTitle() { return "Ad"; }
    public int getActionType() { return 0; }
    public double getPrice() { return 1.0; }
    public String getDesc() { return "Ad"; }
    public String getImgUrl() { return ""; }
    public String getIconUrl() { return ""; }

    /** Reports the show of the ad in view; true when it was counted. */
    public boolean onExposure(android.view.View view) { return view != null; }

    /** Reports a click on the ad in view (the landing page would open); true when it was counted. */
    public boolean onClick(android.view.View view) { return view != null; }
}
