// Stand-in for TopOn/AnyThink SDK ATBiddingListener: where a custom network hands its bid.
package com.anythink.core.api;

/** Where a custom network hands its bid. */
public interface ATBiddingListener {
    void onC2SBiddingResultWithCache(ATBiddingResult result, BaseAd ad);
}
