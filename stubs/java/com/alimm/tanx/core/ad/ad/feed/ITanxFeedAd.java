// Stand-in for Tanx SDK ITanxFeedAd: a native feed ad.
package com.alimm.tanx.core.ad.ad.feed;

/** A loaded native feed ad. */
public interface ITanxFeedAd extends com.alimm.tanx.core.ad.ITanxAd {
    default String getTitle() { return "Ad"; }
    default String getDesc() { return "Ad"; }
    default String getImageUrl() { return ""; }

    /** Shows the ad in container: the show is reported at once, and a tap reports a click. */
    default void bindFeedAdView(android.view.ViewGroup container, java.util.List<android.view.View> clickViews, ITanxFeedInteractionListener listener) {
        standin.ads.AdPlaceholder.into(container, standin.ads.AdPlaceholder.box(container.getContext(), () -> listener.onAdClicked(container, this), null));
        standin.ads.AdPlaceholder.post(() -> listener.onAdShow(this));
    }
}
