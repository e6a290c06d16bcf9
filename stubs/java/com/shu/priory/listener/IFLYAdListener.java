// Stand-in for iFlytek SDK IFLYAdListener: the members the first commit calls.
package com.shu.priory.listener;

public interface IFLYAdListener {
    default void onAdClick() {}
    default void onAdClose() {}
    default void onAdExposure() {}
    default void onAdFailed(com.shu.priory.config.AdError a0) {}
    default void onAdReceive() {}
    default void onCancel() {}
    default void onConfirm() {}
    default void onDownloading() {}
}
