// Stand-in for LX SDK LXNativeLoadListener: native load results.
package com.lx.sdk.ads.nativ;

/** Native load results. */
public interface LXNativeLoadListener {
    default void onADLoaded(java.util.List<LXNativeRenderData> ads) {}
    default void onFailed(com.lx.sdk.ads.LXError error) {}
}
