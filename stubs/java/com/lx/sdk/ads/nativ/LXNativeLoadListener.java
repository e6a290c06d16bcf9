// Stand-in for LX SDK LXNativeLoadListener: the members the first commit calls.
package com.lx.sdk.ads.nativ;

public interface LXNativeLoadListener {
    default void onADLoaded(java.util.List<com.lx.sdk.ads.nativ.LXNativeRenderData> a0) {}
    default void onFailed(com.lx.sdk.ads.LXError a0) {}
}
