// Stand-in for OPPO SDK INativeAdvanceData: the members the first commit calls.
package com.heytap.msp.mobad.api.params;

public class INativeAdvanceData {
    public void getComplianceInfo() {}
    public int getECPM() { return 0; }
    public void notifyRankLoss(int a0, java.lang.String a1, int a2) {}
}
