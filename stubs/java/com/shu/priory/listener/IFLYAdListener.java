// Stand-in for iFlytek SDK IFLYAdListener: interstitial callbacks.
package com.shu.priory.listener;

/** Interstitial callbacks. */
public interface IFLYAdListener {
    default void onAdReceive() {}
    default void onAdFailed(com.shu.priory.config.AdError error) {}
    default void onAdExposure() {}
    default void onAdClick() {}
    default void onAdClose() {}
    default void onConfirm() {}
    default void onCancel() {}
    default void onDownloading() {}
}
