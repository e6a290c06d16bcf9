// Stand-in for TopOn/AnyThink SDK ATNativeAdView: the container of a native ad.
package com.anythink.nativead.api;

/** The container of a native ad. */
public class ATNativeAdView extends android.widget.FrameLayout {
    public ATNativeAdView(android.content.Context context) {
        super(context);
    }
}
