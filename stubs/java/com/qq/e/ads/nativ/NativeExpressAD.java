// Stand-in for GDT SDK NativeExpressAD: express ad callbacks.
package com.qq.e.ads.nativ;

/** Express ads; only its listener is used. */
public class NativeExpressAD {
    /** Express ad callbacks. */
    public interface NativeExpressADListener {
        default void onADLoaded(java.util.List<NativeExpressADView> list) {}
        default void onNoAD(com.qq.e.comm.util.AdError error) {}
        default void onRenderFail(NativeExpressADView view) {}
        default void onRenderSuccess(NativeExpressADView view) {}
        default void onADExposure(NativeExpressADView view) {}
        default void onADClicked(NativeExpressADView view) {}
        default void onADClosed(NativeExpressADView view) {}
        default void onADLeftApplication(NativeExpressADView view) {}
    }
}
