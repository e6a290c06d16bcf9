// Stand-in for vivo SDK NativeResponse: a native ad (a picture ad).
package com.vivo.ad.nativead;

/** A loaded native ad: a picture ad with its price. */
public class NativeResponse {
    private final NativeAdListener listener;

    public NativeResponse(NativeAdListener listener) {
        this.listener = listener;
    }

    public int getAdType() { return 1; }
    public int getPrice() { return 100; }
    public String getTitle() { return "Ad"; }
    public String getDesc() { return "Ad"; }
    public void sendWinNotification(int price) {}
    public void sendLossNotification(int reason, int price) {}
    public String getImgUrl() { return ""; }
    public String getIconUrl() { return ""; }

    /** Shows the ad in container: the loader's listener hears the show at once and each tap on the ad. */
    public void registerView(android.view.ViewGroup container, android.view.View clickView) {
        standin.ads.AdPlaceholder.into(container, standin.ads.AdPlaceholder.box(container.getContext(), () -> {
            if (listener != null) listener.onClick(this);
        }, null));
        standin.ads.AdPlaceholder.post(() -> { if (listener != null) listener.onAdShow(this); });
    }
}
