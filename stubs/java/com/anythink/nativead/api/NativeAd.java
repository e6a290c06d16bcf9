// Stand-in for TopOn/AnyThink SDK NativeAd: a native ad rendered as the placeholder in its container.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;
import standin.ads.AdPlaceholder;

/**
 * A loaded native ad: rendering puts the placeholder into the container, unless the app renders the ad in
 * its own view, whose click views then report the click; it reports impression and click.
 */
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
        // The app's self-rendered view is the ad, with the material's words (its own close stays on top); its click views report the click.
        if (selfRenderView != null) return;
        AdPlaceholder.into(view, AdPlaceholder.box(view.getContext(), () -> click(view), null));
    }

    private void click(ATNativeView view) {
        if (listener != null) listener.onAdClicked(view, adInfo);
    }

    public void prepare(ATNativeView view, ATNativePrepareInfo info) {
        if (info.getClickViewList() != null) {
            for (android.view.View clickView : info.getClickViewList()) clickView.setOnClickListener(v -> click(view));
        }
        AdPlaceholder.post(() -> {
            if (listener != null) listener.onAdImpressed(view, adInfo);
        });
    }

    public void destory() { valid = false; }
}
