// Stand-in for Tanx SDK ITanxRequestLoader: native feed loader: reports placeholder ads.
package com.alimm.tanx.core.ad.loader;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import java.util.ArrayList;
import java.util.List;

/** Tanx native feed loader: a request reports the asked number of placeholder ads. */
public class ITanxRequestLoader {
    public void request(com.alimm.tanx.core.request.TanxAdSlot slot, ITanxRequestListener<ITanxFeedAd> listener) {
        List<ITanxFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) ads.add(new ITanxFeedAd() {});
        standin.ads.AdPlaceholder.post(() -> listener.onSuccess(ads));
    }

    public void biddingResult(List<ITanxAd> ads, OnBiddingListener listener) {
        standin.ads.AdPlaceholder.post(() -> listener.onResult(ads));
    }

    public void destroy() {}

    /** Request results. */
    public interface ITanxRequestListener<T> {
        default void onSuccess(List<T> ads) {}
        default void onError(com.alimm.tanx.core.request.TanxError error) {}
        default void onTimeOut() {}
    }

    /** Result of a bidding report. */
    public interface OnBiddingListener {
        void onResult(List<ITanxAd> ads);
    }
}
