// Stand-in for LX SDK LXNativeExpressEventListener: express ad callbacks.
package com.lx.sdk.ads.nativ;

/** Express ad callbacks. */
public interface LXNativeExpressEventListener {
    default void onRenderSuccess() {}
    default void onRenderFail(com.lx.sdk.ads.LXError error) {}
    default void onADExposed() {}
    default void onADClicked() {}
    default void onClosed() {}
    default void onError(com.lx.sdk.ads.LXError error) {}
}
