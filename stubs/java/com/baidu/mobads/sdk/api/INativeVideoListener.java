// Stand-in for Baidu SDK INativeVideoListener: the members the first commit calls.
package com.baidu.mobads.sdk.api;

public interface INativeVideoListener {
    default void onADClicked() {}
    default void onADClosed() {}
    default void onADExposed() {}
    default void onCancel() {}
    default void onCompletion() {}
    default void onDownloadFailed() {}
    default void onDownloadFinished() {}
    default void onError() {}
    default void onInstalled() {}
    default void onPause() {}
    default void onProgressUpdate(int a0) {}
    default void onRenderingStart() {}
    default void onResume() {}
    default void onStop() {}
    default void onVideoPlayComplete() {}
    default void onVideoPlayError(int a0) {}
    default void onVideoPlayStart() {}
}
