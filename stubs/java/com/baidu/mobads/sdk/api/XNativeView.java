// Stand-in for Baidu SDK XNativeView: a native video view showing the placeholder.
package com.baidu.mobads.sdk.api;

/** A native video view showing the placeholder. */
public class XNativeView extends android.widget.FrameLayout {
    private INativeVideoListener listener;

    public XNativeView(android.content.Context context) {
        super(context);
    }

    public void setNativeItem(NativeResponse response) {}
    public void setUseDownloadFrame(boolean use) {}
    public void setVideoMute(boolean mute) {}
    public void setNativeVideoListener(INativeVideoListener listener) { this.listener = listener; }

    public void render() {
        removeAllViews();
        addView(standin.ads.AdPlaceholder.box(getContext(), null, null));
        INativeVideoListener l = listener;
        if (l != null) standin.ads.AdPlaceholder.post(l::onRenderingStart);
    }
}
