// Stand-in for Huawei ads SDK PPSNativeView: the members the first commit calls.
package com.huawei.openalliance.ad.views;

public class PPSNativeView extends android.widget.FrameLayout {
    public PPSNativeView(android.content.Context context) { super(context); }
    public void register(com.huawei.openalliance.ad.inter.data.INativeAd a0, java.util.ArrayList a1) {}
    public void register(com.huawei.openalliance.ad.inter.data.INativeAd a0, java.util.ArrayList a1, com.huawei.openalliance.ad.views.NativeVideoView a2) {}
    public void register(com.huawei.openalliance.ad.views.AppDownloadButton a0) {}
    public void setOnNativeAdClickListener(com.huawei.openalliance.ad.views.PPSNativeView.OnNativeAdClickListener a0) {}
    public void setOnNativeAdStatusChangedListener(com.huawei.openalliance.ad.views.PPSNativeView.OnNativeAdStatusChangedListener a0) {}
    public static interface OnNativeAdClickListener {
        default void onClick(android.view.View a0) {}
    }
    public static interface OnNativeAdStatusChangedListener {
        default void onStatusChanged(com.huawei.openalliance.ad.views.PPSNativeView a0, int a1) {}
    }
}
