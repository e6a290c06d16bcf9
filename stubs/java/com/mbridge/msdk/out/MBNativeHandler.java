// Stand-in for Mintegral SDK MBNativeHandler: native loader: reports one placeholder ad.
package com.mbridge.msdk.out;

/** Mintegral native loader: load reports one placeholder ad. */
public class MBNativeHandler {
    private NativeListener.NativeAdListener listener;

    public MBNativeHandler(java.util.Map<String, Object> properties, android.content.Context context) {}

    public static java.util.Map<String, Object> getNativeProperties(String placementId, String unitId) {
        java.util.Map<String, Object> properties = new java.util.HashMap<>();
        properties.put("unit_id", unitId);
        return properties;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) { this.listener = listener; }

    public boolean load() {
        NativeListener.NativeAdListener l = listener;
        if (l != null) standin.ads.AdPlaceholder.post(() -> l.onAdLoaded(java.util.Collections.singletonList(new Campaign()), 0));
        return true;
    }

    public void release() {}

    /** Shows the campaign in view: the impression is reported at once, and a tap reports a click. */
    public void registerView(android.view.View view, java.util.List<android.view.View> views, Campaign campaign) {
        NativeListener.NativeAdListener l = listener;
        if (view instanceof android.view.ViewGroup) {
            standin.ads.AdPlaceholder.into((android.view.ViewGroup) view, standin.ads.AdPlaceholder.box(view.getContext(), () -> {
                if (l != null) l.onAdClick(campaign);
            }, null));
        }
        if (l != null) standin.ads.AdPlaceholder.post(() -> l.onLoggingImpression(0));
    }
}
