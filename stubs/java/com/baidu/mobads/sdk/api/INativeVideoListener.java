// Stand-in for Baidu SDK INativeVideoListener: native video callbacks.
package com.baidu.mobads.sdk.api;

/** Native video callbacks. */
public interface INativeVideoListener {
    default void onRenderingStart() {}
    default void onPause() {}
    default void onResume() {}
    default void onCompletion() {}
    default void onError() {}
}
