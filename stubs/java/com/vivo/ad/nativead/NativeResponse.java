// Stand-in for vivo SDK NativeResponse: a native ad (a picture ad).
package com.vivo.ad.nativead;

/** A loaded native ad: a picture ad with its price. */
public class NativeResponse {
    public int getAdType() { return 1; }
    public int getPrice() { return 100; }
    public String getTitle() { return "Ad"; }
    public String getDesc() { return "Ad"; }
    public void sendWinNotification(int price) {}
    public void sendLossNotification(int reason, int price) {}
}
