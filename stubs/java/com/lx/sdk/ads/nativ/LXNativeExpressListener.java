// Stand-in for LX SDK LXNativeExpressListener: express feed load results.
package com.lx.sdk.ads.nativ;

/** Express feed load results. */
public interface LXNativeExpressListener {
    default void onADLoaded(java.util.List<LXNativeExpressData> ads) {}
    default void onFailed(com.lx.sdk.ads.LXError error) {}
}
