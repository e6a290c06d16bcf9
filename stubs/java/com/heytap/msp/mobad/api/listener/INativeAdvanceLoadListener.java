// Stand-in for OPPO SDK INativeAdvanceLoadListener: native load results.
package com.heytap.msp.mobad.api.listener;

/** Native load results. */
public interface INativeAdvanceLoadListener {
    default void onAdSuccess(java.util.List<com.heytap.msp.mobad.api.params.INativeAdvanceData> ads) {}
    default void onAdFailed(int code, String message) {}
}
