// Stand-in for TopOn/AnyThink SDK IATThirdPartyMaterial: the members the first commit calls.
package com.anythink.core.api;

public interface IATThirdPartyMaterial {
    default com.anythink.core.api.ATAdAppInfo getAdAppInfo() { return null; }
    default void getAdType() {}
    default void getMainImageHeight() {}
    default void getMainImageWidth() {}
    default void getNativeAdInteractionType() {}
}
