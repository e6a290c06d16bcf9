// Stand-in for TopOn/AnyThink SDK ATNativeMaterial: the members the first commit calls.
package com.anythink.nativead.api;

public class ATNativeMaterial implements com.anythink.core.api.IATThirdPartyMaterial {
    public android.view.View getAdMediaView() { return null; }
    public java.lang.String getDescriptionText() { return null; }
    public java.lang.String getMainImageUrl() { return null; }
    public java.lang.String getTitle() { return null; }
}
