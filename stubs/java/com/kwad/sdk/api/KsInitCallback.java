// Stand-in for Kuaishou SDK KsInitCallback: start callback.
package com.kwad.sdk.api;

/** Start callback. */
public interface KsInitCallback {
    default void onSuccess() {}

    default void onFail(int code, String message) {}
}
