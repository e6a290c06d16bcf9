// Stand-in for Sigmob SDK WindAdBiddingLossReason: why an ad lost the bidding.
package com.sigmob.windad;

/** Why an ad lost the bidding. */
public enum WindAdBiddingLossReason {
    LOSS_REASON_LOW_PRICE(1), LOSS_REASON_TIMEOUT(2), LOSS_REASON_OTHER(10001);

    private final int code;

    WindAdBiddingLossReason(int code) { this.code = code; }

    public int getCode() { return code; }
}
