// Stand-in for iFlytek SDK IFLYBaseAdListener: load results of a native ad.
package com.shu.priory.listener;

/** Load results of a native ad. */
public interface IFLYBaseAdListener<T> {
    default void onAdLoaded(T ad) {}
    default void onAdFailed(com.shu.priory.config.AdError error) {}
    default void onConfirm() {}
    default void onCancel() {}
    default void onDownloading() {}
}
