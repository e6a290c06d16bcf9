// Stand-in for iFlytek SDK IFLYBaseAdListener: the members the first commit calls.
package com.shu.priory.listener;

public interface IFLYBaseAdListener {
    default void onAdFailed(com.shu.priory.config.AdError a0) {}
    default void onAdLoaded(com.shu.priory.conn.NativeDataRef a0) {}
    default void onCancel() {}
    default void onConfirm() {}
    default void onDownloading() {}
}
