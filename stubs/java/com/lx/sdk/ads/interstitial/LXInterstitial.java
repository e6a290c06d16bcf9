// Stand-in for LX SDK LXInterstitial: an interstitial shown as a placeholder dialog.
package com.lx.sdk.ads.interstitial;

import standin.ads.AdPlaceholder;

/** LX interstitial: loadAD reports received; showAD puts up the placeholder dialog. */
public class LXInterstitial {
    private final android.content.Context context;
    private final LXInterstitialEventListener listener;

    public LXInterstitial(android.content.Context context, String posId, LXInterstitialEventListener listener) {
        this.context = context;
        this.listener = listener;
        AdPlaceholder.watch(context);
    }

    public void loadAD() {
        AdPlaceholder.post(listener::onReceive);
    }

    public void showAD() {
        AdPlaceholder.fullScreen(context, listener::onADClicked, listener::onClosed);
        AdPlaceholder.post(listener::onADExposed);
    }

    public int getEcpm() { return 100; }
    public void close() {}
    public void destroy() {}
}
