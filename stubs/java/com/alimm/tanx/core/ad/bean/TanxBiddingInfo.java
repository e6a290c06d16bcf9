// Stand-in for Tanx SDK TanxBiddingInfo: the bidding result the app reports.
package com.alimm.tanx.core.ad.bean;

/** The bidding result the app reports. */
public class TanxBiddingInfo {
    private boolean bidResult;
    private double winPrice;

    public void setBidResult(boolean bidResult) { this.bidResult = bidResult; }
    public boolean getBidResult() { return bidResult; }
    public void setWinPrice(double winPrice) { this.winPrice = winPrice; }
    public double getWinPrice() { return winPrice; }
}
