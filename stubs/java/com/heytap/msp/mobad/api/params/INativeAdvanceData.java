// Stand-in for OPPO SDK INativeAdvanceData: a native ad (a picture ad).
package com.heytap.msp.mobad.api.params;

/** A loaded native ad: a picture ad with its price. */
public class INativeAdvanceData {
    public String getTitle() { return "Ad"; }
    public int getECPM() { return 100; }
    public Object getComplianceInfo() { return null; }
    public void notifyRankWin(int price) {}
    public void notifyRankLoss(int reason, String winner, int price) {}
    public String getDesc() { return "Ad"; }
    public String getImgUrl() { return ""; }

    private com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener interactListener;

    public void setInteractListener(com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener listener) { this.interactListener = listener; }

    /** Shows the ad in container: the show is reported at once, and a tap reports a click. */
    public void bindToView(android.content.Context context, android.view.ViewGroup container, java.util.List<android.view.View> clickViews) {
        standin.ads.AdPlaceholder.into(container, standin.ads.AdPlaceholder.box(container.getContext(), () -> { if (interactListener != null) interactListener.onClick(); }, null));
        standin.ads.AdPlaceholder.post(() -> { if (interactListener != null) interactListener.onShow(); });
    }
}
