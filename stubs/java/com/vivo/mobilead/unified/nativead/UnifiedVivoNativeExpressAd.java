// Stand-in for vivo SDK UnifiedVivoNativeExpressAd: an express ad whose view is the placeholder.
package com.vivo.mobilead.unified.nativead;

/** vivo express ad: loadAd reports ready with the placeholder view (click and close). */
public class UnifiedVivoNativeExpressAd {
    private final android.app.Activity activity;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(android.app.Activity activity, com.vivo.mobilead.unified.base.AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        android.view.View[] view = new android.view.View[1];
        view[0] = standin.ads.AdPlaceholder.box(activity, () -> listener.onAdClick(view[0]), () -> listener.onAdClose(view[0]));
        standin.ads.AdPlaceholder.post(() -> {
            listener.onAdReady(view[0]);
            listener.onAdShow(view[0]);
        });
    }

    public int getPrice() { return 100; }
    public void sendLossNotification(int reason, int price) {}
    public void destroy() {}
}
