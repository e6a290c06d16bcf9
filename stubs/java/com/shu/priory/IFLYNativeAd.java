// Stand-in for iFlytek SDK IFLYNativeAd: native loader: reports one placeholder ad.
package com.shu.priory;

/** iFlytek native loader: loadAd reports one placeholder ad. */
public class IFLYNativeAd {
    private final com.shu.priory.listener.IFLYBaseAdListener<com.shu.priory.conn.NativeDataRef> listener;

    public IFLYNativeAd(android.content.Context context, String adUnitId, com.shu.priory.listener.IFLYBaseAdListener<com.shu.priory.conn.NativeDataRef> listener) {
        this.listener = listener;
    }

    public void setParameter(String key, Object value) {}

    public void loadAd() {
        standin.ads.AdPlaceholder.post(() -> listener.onAdLoaded(new com.shu.priory.conn.NativeDataRef()));
    }
}
