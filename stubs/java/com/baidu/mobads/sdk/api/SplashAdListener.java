// Stand-in for Baidu SDK SplashAdListener: the members the first commit calls.
package com.baidu.mobads.sdk.api;

public interface SplashAdListener {
    default void onADLoaded() {}
    default void onAdFailed(java.lang.String a0) {}
}
