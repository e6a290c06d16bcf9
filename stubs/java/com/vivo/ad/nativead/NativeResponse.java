// Stand-in for vivo SDK NativeResponse: the members the first commit calls.
package com.vivo.ad.nativead;

public class NativeResponse {
    public int getAdType() { return 0; }
    public float getPrice() { return 0f; }
    public void sendLossNotification(int a0, int a1) {}
}
