// Stand-in for Huawei ads SDK RewardAdLoader: reward loader: reports one reward ad per id.
package com.huawei.openalliance.ad.inter;

/** Reward loader: reports one reward ad for each ad id. */
public class RewardAdLoader {
    private final String[] adIds;
    private com.huawei.openalliance.ad.inter.listeners.RewardAdListener listener;

    public RewardAdLoader(android.content.Context context, String[] adIds) {
        this.adIds = adIds;
    }

    public void setListener(com.huawei.openalliance.ad.inter.listeners.RewardAdListener listener) { this.listener = listener; }

    public void loadAds(int deviceType, boolean test) {
        java.util.Map<String, java.util.List<com.huawei.openalliance.ad.inter.data.IRewardAd>> ads = new java.util.HashMap<>();
        for (String id : adIds) ads.put(id, java.util.Collections.singletonList(new com.huawei.openalliance.ad.inter.data.IRewardAd()));
        standin.ads.AdPlaceholder.post(() -> {
            if (listener != null) listener.onAdsLoaded(ads);
        });
    }
}
