// Stand-in for vivo SDK UnifiedVivoSplashAd: a splash whose view is the placeholder.
package com.vivo.mobilead.unified.splash;

/** vivo splash: loadAd reports ready with the placeholder view (click and skip); the show is reported once the app puts that view on screen. */
public class UnifiedVivoSplashAd {
    private final android.app.Activity activity;
    private final UnifiedVivoSplashAdListener listener;

    public UnifiedVivoSplashAd(android.app.Activity activity, UnifiedVivoSplashAdListener listener, com.vivo.mobilead.unified.base.AdParams params) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        android.view.View view = standin.ads.AdPlaceholder.box(activity, listener::onAdClick, listener::onAdSkip);
        view.addOnAttachStateChangeListener(new android.view.View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(android.view.View v) {
                v.removeOnAttachStateChangeListener(this);
                standin.ads.AdPlaceholder.post(listener::onAdShow);
            }
            @Override public void onViewDetachedFromWindow(android.view.View v) {}
        });
        standin.ads.AdPlaceholder.post(() -> listener.onAdReady(view));
    }

    public int getPrice() { return 100; }
    public void sendLossNotification(int reason, int price) {}
    public void destroy() {}
}
