// Stand-in for LX SDK LXNativeExpressEventListener: the members the first commit calls.
package com.lx.sdk.ads.nativ;

public interface LXNativeExpressEventListener {
    default void onADClicked() {}
    default void onADExposed() {}
    default void onClosed() {}
    default void onError(com.lx.sdk.ads.LXError a0) {}
    default void onRenderFail(com.lx.sdk.ads.LXError a0) {}
    default void onRenderSuccess() {}
}
