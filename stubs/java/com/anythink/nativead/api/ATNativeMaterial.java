// Stand-in for TopOn/AnyThink SDK ATNativeMaterial: the material of the placeholder native ad.
package com.anythink.nativead.api;

/** The material of the placeholder native ad. */
public class ATNativeMaterial implements com.anythink.core.api.IATThirdPartyMaterial {
    public String getTitle() { return "Ad"; }
    public String getDescriptionText() { return "Ad"; }
    public String getMainImageUrl() { return ""; }
    public android.view.View getAdMediaView(Object... objects) { return null; }
}
