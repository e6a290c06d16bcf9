// Stand-in for Huawei ads SDK NativeAdLoader: native loader: reports one placeholder ad per id.
package com.huawei.openalliance.ad.inter;

/** Native loader: reports one placeholder ad for each ad id. */
public class NativeAdLoader {
    private final String[] adIds;
    private com.huawei.openalliance.ad.inter.listeners.NativeAdListener listener;

    public NativeAdLoader(android.content.Context context, String[] adIds) {
        this.adIds = adIds;
    }

    public void setListener(com.huawei.openalliance.ad.inter.listeners.NativeAdListener listener) { this.listener = listener; }

    public void loadAds(int deviceType, boolean test) {
        java.util.Map<String, java.util.List<com.huawei.openalliance.ad.inter.data.INativeAd>> ads = new java.util.HashMap<>();
        for (String id : adIds) ads.put(id, java.util.Collections.singletonList(new com.huawei.openalliance.ad.inter.data.INativeAd()));
        standin.ads.AdPlaceholder.post(() -> {
            if (listener != null) listener.onAdsLoaded(ads);
        });
    }
}
