// Stand-in for TopOn/AnyThink SDK IATThirdPartyMaterial: the material of a native ad.
package com.anythink.core.api;

/** The material of a native ad. */
public interface IATThirdPartyMaterial {
    default ATAdAppInfo getAdAppInfo() { return null; }
    default String getAdType() { return "1"; }
    default int getMainImageWidth() { return 1280; }
    default int getMainImageHeight() { return 720; }
    default int getNativeAdInteractionType() { return 0; }
}
