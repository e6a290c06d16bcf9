// Stand-in for Beizi SDK NativeUnifiedAd: native loader: reports one placeholder ad.
package com.beizi.fusion;

/** Beizi native loader: loadAd reports one placeholder ad, whose views report show and click. */
public class NativeUnifiedAd {
    private final android.content.Context context;
    private final NativeUnifiedAdListener listener;

    public NativeUnifiedAd(android.content.Context context, String adUnitId, NativeUnifiedAdListener listener, long timeout, int count) {
        this.context = context;
        this.listener = listener;
    }

    public void loadAd() {
        NativeUnifiedAdResponse response = new NativeUnifiedAdResponse(context, listener);
        standin.ads.AdPlaceholder.post(() -> listener.onAdLoaded(response));
    }
}
