// Stand-in for Tanx SDK TanxBiddingInfo: the members the first commit calls.
package com.alimm.tanx.core.ad.bean;

public class TanxBiddingInfo {
    public void setBidResult(boolean a0) {}
    public void setWinPrice(float a0) {}
}
