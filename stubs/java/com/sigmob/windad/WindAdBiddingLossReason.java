// Stand-in for Sigmob SDK WindAdBiddingLossReason: the members the first commit calls.
package com.sigmob.windad;

public class WindAdBiddingLossReason {
    public int LOSS_REASON_LOW_PRICE;
}
