// Stand-in for Huawei ads SDK PPSNativeView: the container of a native ad: registering puts the placeholder in it.
package com.huawei.openalliance.ad.views;

import standin.ads.AdPlaceholder;

/** The container of a native ad: registering an ad puts the placeholder in it and reports its status and clicks. */
public class PPSNativeView extends android.widget.FrameLayout {
    private OnNativeAdClickListener clickListener;
    private OnNativeAdStatusChangedListener statusListener;

    public PPSNativeView(android.content.Context context) {
        super(context);
    }

    public void setOnNativeAdClickListener(OnNativeAdClickListener listener) { clickListener = listener; }
    public void setOnNativeAdStatusChangedListener(OnNativeAdStatusChangedListener listener) { statusListener = listener; }

    public void register(com.huawei.openalliance.ad.inter.data.INativeAd ad, java.util.List<android.view.View> clickViews) {
        android.view.View box = AdPlaceholder.box(getContext(), null, null);
        box.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onClick(v);
        });
        addView(box, 0, new android.widget.FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        AdPlaceholder.post(() -> {
            if (statusListener != null) statusListener.onStatusChanged(this, 1);
        });
    }

    public void register(com.huawei.openalliance.ad.inter.data.INativeAd ad, java.util.List<android.view.View> clickViews, NativeVideoView videoView) {
        register(ad, clickViews);
    }

    public boolean register(AppDownloadButton button) {
        return false;
    }

    /** Click on a native ad. */
    public interface OnNativeAdClickListener {
        default void onClick(android.view.View view) {}
    }

    /** Status change of a native ad. */
    public interface OnNativeAdStatusChangedListener {
        default void onStatusChanged(PPSNativeView view, int status) {}
    }
}
