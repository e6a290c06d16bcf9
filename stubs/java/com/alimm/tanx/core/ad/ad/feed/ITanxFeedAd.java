// Stand-in for Tanx SDK ITanxFeedAd: a native feed ad.
package com.alimm.tanx.core.ad.ad.feed;

/** A loaded native feed ad. */
public interface ITanxFeedAd extends com.alimm.tanx.core.ad.ITanxAd {
    default String getTitle() { return "Ad"; }
}
