// Stand-in for OPPO SDK INativeAdvanceInteractListener: show and click of a native ad.
package com.heytap.msp.mobad.api.listener;

/** Show and click of a native ad. */
public interface INativeAdvanceInteractListener {
    void onClick();

    void onShow();

    default void onError(int code, String message) {}
}
