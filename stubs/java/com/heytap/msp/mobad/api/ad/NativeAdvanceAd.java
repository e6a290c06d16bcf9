// Stand-in for OPPO SDK NativeAdvanceAd: native loader: reports one placeholder ad.
package com.heytap.msp.mobad.api.ad;

/** OPPO native loader: loadAd reports one placeholder ad. */
public class NativeAdvanceAd {
    private final com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener listener;

    public NativeAdvanceAd(android.content.Context context, String posId, com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        standin.ads.AdPlaceholder.post(() -> listener.onAdSuccess(java.util.Collections.singletonList(new com.heytap.msp.mobad.api.params.INativeAdvanceData())));
    }

    public void destroyAd() {}
}
