// Stand-in for OPPO SDK HotSplashAd: a hot splash shown as a placeholder dialog.
package com.heytap.msp.mobad.api.ad;

import standin.ads.AdPlaceholder;

/** OPPO hot splash: the placeholder shows full screen at once (click and close). */
public class HotSplashAd {
    public HotSplashAd(android.content.Context context, String posId, com.heytap.msp.mobad.api.listener.IHotSplashListener listener, com.heytap.msp.mobad.api.params.SplashAdParams params) {
        AdPlaceholder.post(() -> {
            if (AdPlaceholder.fullScreen(context, listener::onAdClick, listener::onAdDismissed)) listener.onAdShow("");
            else listener.onAdFailed(-1, "no activity");
        });
    }

    public void destroyAd() {}
}
