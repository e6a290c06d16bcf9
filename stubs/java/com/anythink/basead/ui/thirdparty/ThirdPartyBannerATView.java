// Stand-in for TopOn/AnyThink SDK ThirdPartyBannerATView: a banner view of the SDK.
package com.anythink.basead.ui.thirdparty;

/** A banner view of the SDK. */
public class ThirdPartyBannerATView extends android.widget.FrameLayout {
    public ThirdPartyBannerATView(android.content.Context context) {
        super(context);
    }
}
