// Stand-in for Tanx SDK ITanxAdLoader: the members the first commit calls.
package com.alimm.tanx.core.ad.listener;

public class ITanxAdLoader {
    public void biddingResult(java.util.ArrayList a0, com.alimm.tanx.core.ad.loader.ITanxRequestLoader.OnBiddingListener a1) {}
    public void destroy() {}
    public void loadFeedAd(com.alimm.tanx.core.request.TanxAdSlot a0, com.alimm.tanx.core.ad.listener.ITanxAdLoader.OnAdLoadListener a1) {}
    public static interface OnAdLoadListener<T> {
        default void onError(com.alimm.tanx.core.request.TanxError a0) {}
        default void onLoaded(java.util.List<com.alimm.tanx.core.ad.ad.template.rendering.feed.ITanxFeedExpressAd> a0) {}
        default void onTimeOut() {}
    }
}
