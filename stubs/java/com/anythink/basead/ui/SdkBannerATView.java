// Stand-in for TopOn/AnyThink SDK SdkBannerATView: a banner view of the SDK.
package com.anythink.basead.ui;

/** A banner view of the SDK. */
public class SdkBannerATView extends android.widget.FrameLayout {
    public SdkBannerATView(android.content.Context context) {
        super(context);
    }
}
