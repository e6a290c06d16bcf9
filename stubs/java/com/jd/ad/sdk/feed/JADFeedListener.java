// Stand-in for JD SDK JADFeedListener: feed ad callbacks.
package com.jd.ad.sdk.feed;

/** Feed ad callbacks. */
public interface JADFeedListener {
    default void onLoadSuccess() {}
    default void onLoadFailure(int code, String message) {}
    default void onRenderSuccess(android.view.View view) {}
    default void onRenderFailure(int code, String message) {}
    default void onExposure() {}
    default void onClick() {}
    default void onClose() {}
}
