// Stand-in for OPPO SDK NativeTempletAd: express loader: reports one placeholder view.
package com.heytap.msp.mobad.api.ad;

/** OPPO express loader: loadAd reports one placeholder view (click and close). */
public class NativeTempletAd {
    private final android.content.Context context;
    private final com.heytap.msp.mobad.api.listener.INativeTempletAdListener listener;

    public NativeTempletAd(android.content.Context context, String posId, com.heytap.msp.mobad.api.params.NativeAdSize size, com.heytap.msp.mobad.api.listener.INativeTempletAdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void loadAd() {
        android.view.View[] view = new android.view.View[1];
        view[0] = standin.ads.AdPlaceholder.box(context, () -> listener.onAdClick(view[0]), () -> listener.onAdClose(view[0]));
        standin.ads.AdPlaceholder.post(() -> listener.onAdSuccess(java.util.Collections.singletonList(view[0])));
    }

    public int getECPM() { return 100; }
    public void destroyAd() {}
}
