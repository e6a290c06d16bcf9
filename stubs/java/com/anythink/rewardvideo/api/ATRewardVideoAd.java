// Stand-in for TopOn/AnyThink SDK ATRewardVideoAd: a reward video shown as a placeholder dialog that grants its reward.
package com.anythink.rewardvideo.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdMultipleLoadedListener;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATRequestingInfo;
import standin.ads.AdPlaceholder;

/** TopOn reward video: a load reports loaded; show puts up the placeholder dialog and grants the reward. */
public class ATRewardVideoAd {
    private final ATAdInfo adInfo;
    private ATRewardVideoExListener listener = new ATRewardVideoExListener() {};
    private ATAdSourceStatusListener sourceListener;
    private ATAdMultipleLoadedListener multipleListener;
    private boolean ready;

    public ATRewardVideoAd(android.content.Context context, String placementId) {
        adInfo = new ATAdInfo(placementId);
    }

    public void setAdListener(ATRewardVideoExListener listener) { this.listener = listener; }
    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) { sourceListener = listener; }
    public void setAdMultipleLoadedListener(ATAdMultipleLoadedListener listener) { multipleListener = listener; }
    public void setLocalExtra(java.util.Map<String, Object> extra) {}

    /**
     * This always reports a load at once, unlike the SDK, which can report
     * onRewardedVideoAdFailed.
     */
    public void load() {
        ready = true;
        AdPlaceholder.post(() -> {
            if (sourceListener != null) sourceListener.onAdSourceLoadFilled(adInfo);
            if (multipleListener != null) multipleListener.onAdMultipleLoaded(new ATRequestingInfo());
            listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isAdReady() { return ready; }
    public ATAdStatusInfo checkAdStatus() { return new ATAdStatusInfo(ready, ready ? adInfo : null); }

    public java.util.List<ATAdInfo> checkValidAdCaches() {
        return ready ? java.util.Collections.singletonList(adInfo) : new java.util.ArrayList<>();
    }

    public void show(android.app.Activity activity) {
        ready = false;
        ATRewardVideoExListener l = listener;
        AdPlaceholder.fullScreen(activity, () -> l.onRewardedVideoAdPlayClicked(adInfo), () -> l.onRewardedVideoAdClosed(adInfo));
        // The reward comes right after show with no video watched, while the SDK waits until its
        // reward condition is met.
        AdPlaceholder.post(() -> {
            l.onRewardedVideoAdPlayStart(adInfo);
            l.onRewardedVideoAdPlayEnd(adInfo);
            l.onReward(adInfo);
        });
    }
}
