// Stand-in for TopOn/AnyThink SDK ATNative: native loader: a request reports one placeholder ad.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdMultipleLoadedListener;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATRequestingInfo;
import standin.ads.AdPlaceholder;

/** TopOn native loader: a request reports loaded; getNativeAd hands the placeholder ad out once. */
public class ATNative {
    private final ATAdInfo adInfo;
    private final ATNativeNetworkListener listener;
    private ATAdSourceStatusListener sourceListener;
    private ATAdMultipleLoadedListener multipleListener;
    private boolean ready;

    public ATNative(android.content.Context context, String placementId, ATNativeNetworkListener listener) {
        this.adInfo = new ATAdInfo(placementId);
        this.listener = listener;
    }

    /**
     * The extras are ignored here, while the SDK passes them on to the ad networks.
     */
    public void setLocalExtra(java.util.Map<String, Object> extra) {}
    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) { sourceListener = listener; }
    public void setAdMultipleLoadedListener(ATAdMultipleLoadedListener listener) { multipleListener = listener; }

    /**
     * This always reports a load, unlike the SDK, whose request can fail through
     * onNativeAdLoadFail.
     */
    public void makeAdRequest() {
        ready = true;
        AdPlaceholder.post(() -> {
            if (sourceListener != null) sourceListener.onAdSourceLoadFilled(adInfo);
            if (multipleListener != null) multipleListener.onAdMultipleLoaded(new ATRequestingInfo());
            listener.onNativeAdLoaded();
        });
    }

    public ATAdStatusInfo checkAdStatus() { return new ATAdStatusInfo(ready, ready ? adInfo : null); }

    public java.util.List<ATAdInfo> checkValidAdCaches() {
        return ready ? java.util.Collections.singletonList(adInfo) : new java.util.ArrayList<>();
    }

    public NativeAd getNativeAd() {
        if (!ready) return null;
        ready = false;
        return new NativeAd(adInfo);
    }
}
