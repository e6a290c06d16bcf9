// Stand-in for iFlytek SDK NativeDataRef: a native ad (a picture ad).
package com.shu.priory.conn;

/** A loaded native ad: a picture ad with its price. */
public class NativeDataRef {
    public String getTitle() { return "Ad"; }
    public int getActionType() { return 0; }
    public double getPrice() { return 1.0; }
}
