// Stand-in for Tanx SDK ITanxFeedExpressAd: an express feed ad whose view is the placeholder.
package com.alimm.tanx.core.ad.ad.template.rendering.feed;

/** A loaded express feed ad: its view is the placeholder. */
public interface ITanxFeedExpressAd extends com.alimm.tanx.core.ad.ITanxAd {
    android.view.View getAdView();
}
