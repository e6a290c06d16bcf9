// Stand-in for TopOn/AnyThink SDK ATBiddingResult: result of a custom network's bid.
package com.anythink.core.api;

/** Result of a custom network's bid. */
public class ATBiddingResult {
    public final boolean isSuccess;
    public final double price;
    public final String errorMsg;

    private ATBiddingResult(boolean isSuccess, double price, String errorMsg) {
        this.isSuccess = isSuccess;
        this.price = price;
        this.errorMsg = errorMsg;
    }

    public static ATBiddingResult success(double price, String token, Object notice, ATAdConst.CURRENCY currency) {
        return new ATBiddingResult(true, price, "");
    }

    public static ATBiddingResult fail(String errorMsg) {
        return new ATBiddingResult(false, 0, errorMsg);
    }
}
