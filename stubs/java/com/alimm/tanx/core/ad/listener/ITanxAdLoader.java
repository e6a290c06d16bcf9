// Stand-in for Tanx SDK ITanxAdLoader: the ad loader: every load reports placeholder ads.
package com.alimm.tanx.core.ad.listener;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.ad.template.rendering.feed.ITanxFeedExpressAd;
import com.alimm.tanx.core.ad.ad.template.rendering.reward.ITanxRewardExpressAd;
import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import com.alimm.tanx.core.ad.ad.template.rendering.table.screen.ITanxTableScreenExpressAd;
import com.alimm.tanx.core.request.TanxAdSlot;
import java.util.ArrayList;
import java.util.List;
import standin.ads.AdPlaceholder;

/** Tanx ad loader: each load reports the asked number of placeholder ads. */
public class ITanxAdLoader {
    private final android.content.Context context;

    public ITanxAdLoader(android.content.Context context) {
        this.context = context;
    }

    public void loadFeedAd(TanxAdSlot slot, OnAdLoadListener<ITanxFeedExpressAd> listener) {
        List<ITanxFeedExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
            android.view.View view = AdPlaceholder.box(context, null, null);
            ads.add(() -> view);
        }
        AdPlaceholder.post(() -> listener.onLoaded(ads));
    }

    public void loadSplashAd(TanxAdSlot slot, OnAdLoadListener<ITanxSplashExpressAd> listener, int timeout) {
        android.view.View view = AdPlaceholder.box(context, null, null);
        List<ITanxSplashExpressAd> ads = new ArrayList<>();
        ads.add(() -> view);
        AdPlaceholder.post(() -> listener.onLoaded(ads));
    }

    public void loadTableScreenAd(TanxAdSlot slot, OnAdLoadListener<ITanxTableScreenExpressAd> listener, int timeout) {
        List<ITanxTableScreenExpressAd> ads = new ArrayList<>();
        ads.add(activity -> AdPlaceholder.fullScreen(activity != null ? activity : context, null, null));
        AdPlaceholder.post(() -> listener.onLoaded(ads));
    }

    public void loadRewardAd(TanxAdSlot slot, OnAdLoadListener<ITanxRewardExpressAd> listener) {
        List<ITanxRewardExpressAd> ads = new ArrayList<>();
        ads.add(new ITanxRewardExpressAd() {});
        AdPlaceholder.post(() -> listener.onLoaded(ads));
    }

    public void biddingResult(List<ITanxAd> ads, com.alimm.tanx.core.ad.loader.ITanxRequestLoader.OnBiddingListener listener) {
        AdPlaceholder.post(() -> listener.onResult(ads));
    }

    public void destroy() {}

    /** Load results. */
    public interface OnAdLoadListener<T> {
        default void onLoaded(List<T> ads) {}
        default void onError(com.alimm.tanx.core.request.TanxError error) {}
        default void onTimeOut() {}
    }
}
