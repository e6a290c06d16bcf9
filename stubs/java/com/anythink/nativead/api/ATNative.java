// Stand-in for TopOn/AnyThink SDK ATNative: the members the first commit calls.
package com.anythink.nativead.api;

public class ATNative {
    public ATNative(android.app.Activity a0, java.lang.String a1, com.anythink.nativead.api.ATNativeNetworkListener a2) {}
    public com.anythink.core.api.ATAdStatusInfo checkAdStatus() { return null; }
    public java.util.List checkValidAdCaches() { return null; }
    public com.anythink.nativead.api.NativeAd getNativeAd() { return null; }
    public void makeAdRequest() {}
    public void setAdMultipleLoadedListener(com.anythink.core.api.ATAdMultipleLoadedListener a0) {}
    public void setAdSourceStatusListener(com.anythink.core.api.ATAdSourceStatusListener a0) {}
    public void setLocalExtra(java.util.HashMap a0) {}
}
