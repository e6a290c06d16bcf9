// Stand-in for Beizi SDK AdListener: the members the first commit calls.
package com.beizi.fusion;

public interface AdListener {
    default void onAdClicked() {}
    default void onAdClosed() {}
    default void onAdFailedToLoad(int a0) {}
    default void onAdLoaded() {}
    default void onAdShown() {}
    default void onAdTick(long a0) {}
}
