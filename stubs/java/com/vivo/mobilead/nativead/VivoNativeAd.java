// Stand-in for vivo SDK VivoNativeAd: native loader: reports placeholder ads.
package com.vivo.mobilead.nativead;

/** vivo native loader: loadAd reports the asked number of placeholder ads. */
public class VivoNativeAd {
    private final NativeAdParams params;
    private final com.vivo.ad.nativead.NativeAdListener listener;

    public VivoNativeAd(android.app.Activity activity, NativeAdParams params, com.vivo.ad.nativead.NativeAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        standin.ads.AdPlaceholder.post(() -> {
            java.util.List<com.vivo.ad.nativead.NativeResponse> ads = new java.util.ArrayList<>();
            for (int i = 0; i < Math.max(1, params.adCount); i++) ads.add(new com.vivo.ad.nativead.NativeResponse(listener));
            listener.onADLoaded(ads);
        });
    }
}
