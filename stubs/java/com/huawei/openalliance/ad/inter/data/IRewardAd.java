// Stand-in for Huawei ads SDK IRewardAd: a reward ad shown as a full-screen placeholder that grants its reward.
package com.huawei.openalliance.ad.inter.data;

import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;

import standin.ads.AdPlaceholder;

/** A loaded reward ad: show puts up the placeholder and grants the reward. */
public class IRewardAd {
    public boolean isValid() { return true; }

    public void show(android.content.Context context, IRewardAdStatusListener listener) {
        AdPlaceholder.fullScreen(context, listener::onAdClicked, listener::onAdClosed);
        AdPlaceholder.post(() -> {
            listener.onAdShown();
            listener.onAdCompleted();
            listener.onRewarded();
        });
    }
}
