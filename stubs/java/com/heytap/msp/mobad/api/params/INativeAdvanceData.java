// Stand-in for OPPO SDK INativeAdvanceData: a native ad (a picture ad).
package com.heytap.msp.mobad.api.params;

/** A loaded native ad: a picture ad with its price. */
public class INativeAdvanceData {
    public String getTitle() { return "Ad"; }
    public int getECPM() { return 100; }
    public Object getComplianceInfo() { return null; }
    public void notifyRankWin(int price) {}
    public void notifyRankLoss(int reason, String winner, int price) {}
}
