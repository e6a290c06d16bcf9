// Stand-in for Huawei ads SDK IRewardAd: a reward ad.
package com.huawei.openalliance.ad.inter.data;

import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;

import standin.ads.AdPlaceholder;

/** A loaded reward ad: show puts up the placeholder and reports shown, click, completion, reward and close. */
public class IRewardAd {
    public boolean isValid() { return true; }

    public void show(android.content.Context context, IRewardAdStatusListener listener) {
        boolean shown = AdPlaceholder.fullScreen(context, listener::onAdClicked, () -> {
            listener.onAdCompleted();
            listener.onRewarded();
            listener.onAdClosed();
        });
        if (shown) {
            AdPlaceholder.post(listener::onAdShown);
        } else {
            AdPlaceholder.post(() -> listener.onAdError(-1, 0));
        }
    }
}
