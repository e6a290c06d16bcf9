// Stand-in for Tanx SDK ITanxFeedInteractionListener: show and click of a feed ad.
package com.alimm.tanx.core.ad.ad.feed;

/** Show and click of a feed ad. */
public interface ITanxFeedInteractionListener {
    void onAdShow(ITanxFeedAd ad);

    void onAdClicked(android.view.View view, ITanxFeedAd ad);
}
