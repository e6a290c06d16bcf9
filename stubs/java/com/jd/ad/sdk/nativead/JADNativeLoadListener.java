// Stand-in for JD SDK JADNativeLoadListener: native load results.
package com.jd.ad.sdk.nativead;

/** Native load results. */
public interface JADNativeLoadListener {
    default void onLoadSuccess() {}
    default void onLoadFailure(int code, String message) {}
}
