// Stand-in for TopOn/AnyThink SDK ATAdSourceStatusListener: per-source progress of a request.
package com.anythink.core.api;

/** Per-source progress of a request. */
public interface ATAdSourceStatusListener {
    default void onAdSourceBiddingAttempt(ATAdInfo info) {}
    default void onAdSourceBiddingFilled(ATAdInfo info) {}
    default void onAdSourceBiddingFail(ATAdInfo info, AdError error) {}
    default void onAdSourceAttempt(ATAdInfo info) {}
    default void onAdSourceLoadFilled(ATAdInfo info) {}
    default void onAdSourceLoadFail(ATAdInfo info, AdError error) {}
}
