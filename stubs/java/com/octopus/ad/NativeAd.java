// Stand-in for Octopus SDK NativeAd: native loader: reports one placeholder ad.
package com.octopus.ad;

/** Octopus native loader: loadAd reports one placeholder ad. */
public class NativeAd {
    private final NativeAdListener listener;

    public NativeAd(android.content.Context context, String adId, NativeAdListener listener) {
        this.listener = listener;
    }

    public void openAdInNativeBrowser(boolean open) {}

    public void loadAd() {
        standin.ads.AdPlaceholder.post(() -> listener.onAdLoaded(new NativeAdResponse()));
    }
}
