// Stand-in for GDT SDK NativeExpressADView: the members the first commit calls.
package com.qq.e.ads.nativ;

public class NativeExpressADView extends android.widget.FrameLayout implements com.qq.e.comm.pi.LADI {
    public NativeExpressADView(android.content.Context context) { super(context); }
    public void destroy() {}
    public void sendLossNotification(int a0, int a1, java.lang.String a2) {}
}
