// Stand-in for GDT SDK NativeExpressAD: the members the first commit calls.
package com.qq.e.ads.nativ;

public class NativeExpressAD {
    public static class NativeExpressADListener {
        public void onADClicked(com.qq.e.ads.nativ.NativeExpressADView a0) {}
        public void onADClosed(com.qq.e.ads.nativ.NativeExpressADView a0) {}
        public void onADExposure(com.qq.e.ads.nativ.NativeExpressADView a0) {}
        public void onADLeftApplication(com.qq.e.ads.nativ.NativeExpressADView a0) {}
        public void onADLoaded(java.util.List<com.qq.e.ads.nativ.NativeExpressADView> a0) {}
        public void onNoAD(com.qq.e.comm.util.AdError a0) {}
        public void onRenderFail(com.qq.e.ads.nativ.NativeExpressADView a0) {}
        public void onRenderSuccess(com.qq.e.ads.nativ.NativeExpressADView a0) {}
    }
}
