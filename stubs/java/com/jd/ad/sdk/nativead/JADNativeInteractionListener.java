// Stand-in for JD SDK JADNativeInteractionListener: show, click and close of a native ad.
package com.jd.ad.sdk.nativead;

/** Show, click and close of a native ad. */
public interface JADNativeInteractionListener {
    void onExposure();

    void onClick(android.view.View view);

    default void onClose(android.view.View view) {}
}
