// Stand-in for Baidu SDK BiddingListener: result of a bidding notice.
package com.baidu.mobads.sdk.api;

/** Result of a bidding notice. */
public interface BiddingListener {
    void onBiddingResult(boolean success, String message, java.util.HashMap<String, Object> result);
}
