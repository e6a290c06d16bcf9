// Stand-in for Huawei ads SDK AdActionListener: splash show and click callbacks.
package com.huawei.openalliance.ad.inter.listeners;

/** Splash show and click callbacks. */
public interface AdActionListener {
    default void onAdShowed() {}
    default void onAdClick() {}
}
