// Stand-in for TopOn/AnyThink SDK NativeAd: a native ad rendered as the placeholder in its container.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;
import standin.ads.AdPlaceholder;

/** A loaded native ad: rendering puts the placeholder into the container, which reports impression and click. */
public class NativeAd {
    private final ATAdInfo adInfo;
    private ATNativeEventExListener listener;
    private boolean valid = true;

    public NativeAd(ATAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public ATAdInfo getAdInfo() { return adInfo; }
    public ATNativeMaterial getAdMaterial() { return new ATNativeMaterial(); }
    public boolean isValid() { return valid; }
    public void setNativeEventListener(ATNativeEventExListener listener) { this.listener = listener; }
    public void setAdDownloadListener(com.anythink.dlopt.api.ATAppDownloadListener listener) {}

    public void renderAdContainer(ATNativeView view, android.view.View selfRenderView) {
        AdPlaceholder.into(view, AdPlaceholder.box(view.getContext(), () -> {
            if (listener != null) listener.onAdClicked(view, adInfo);
        }, null));
    }

    public void prepare(ATNativeView view, ATNativePrepareInfo info) {
        AdPlaceholder.post(() -> {
            if (listener != null) listener.onAdImpressed(view, adInfo);
        });
    }

    public void destory() { valid = false; }
}
