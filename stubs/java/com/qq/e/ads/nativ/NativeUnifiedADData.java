// Stand-in for GDT SDK NativeUnifiedADData: a placeholder native ad (a picture ad, not an app download).
package com.qq.e.ads.nativ;

/** A native ad of the placeholder: a picture ad with a price. */
public class NativeUnifiedADData implements com.qq.e.comm.pi.IBidding, com.qq.e.comm.pi.LADI {
    public int getAdPatternType() { return 1; }
    public int getPictureWidth() { return 1280; }
    public int getPictureHeight() { return 720; }
    public boolean isAppAd() { return false; }
    public String getTitle() { return "Ad"; }
    public String getDesc() { return "Ad"; }
    public NativeUnifiedADAppMiitInfo getAppMiitInfo() { return null; }
    public String getImgUrl() { return ""; }
    public String getIconUrl() { return ""; }
    public void destroy() {}

    private NativeADEventListener eventListener;

    public void setNativeAdEventListener(NativeADEventListener listener) { this.eventListener = listener; }

    /** Binds the ad in container: it is exposed at once, and the click views report clicks. */
    public void bindAdToView(android.content.Context context, com.qq.e.ads.nativ.widget.NativeAdContainer container,
                             android.widget.FrameLayout.LayoutParams logoParams, java.util.List<android.view.View> clickViews) {
        if (clickViews != null) {
            for (android.view.View view : clickViews) {
                view.setOnClickListener(v -> { if (eventListener != null) eventListener.onADClicked(); });
            }
        }
        if (eventListener != null) eventListener.onADExposed();
    }
}
