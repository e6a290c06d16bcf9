// Stand-in for TopOn/AnyThink SDK ATNativeView: the container of a native ad.
package com.anythink.nativead.api;

/** The container of a native ad. */
public class ATNativeView extends ATNativeAdView {
    public ATNativeView(android.content.Context context) {
        super(context);
    }
}
