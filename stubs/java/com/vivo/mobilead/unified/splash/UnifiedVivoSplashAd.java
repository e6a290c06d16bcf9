// Stand-in for vivo SDK UnifiedVivoSplashAd: a splash whose view is the placeholder.
package com.vivo.mobilead.unified.splash;

/** vivo splash: loadAd reports ready with the placeholder view (show, click and skip). */
public class UnifiedVivoSplashAd {
    private final android.app.Activity activity;
    private final UnifiedVivoSplashAdListener listener;

    public UnifiedVivoSplashAd(android.app.Activity activity, UnifiedVivoSplashAdListener listener, com.vivo.mobilead.unified.base.AdParams params) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        android.view.View view = standin.ads.AdPlaceholder.box(activity, listener::onAdClick, listener::onAdSkip);
        standin.ads.AdPlaceholder.post(() -> {
            listener.onAdReady(view);
            listener.onAdShow();
        });
    }

    public void sendLossNotification(int reason, int price) {}
    public void destroy() {}
}
