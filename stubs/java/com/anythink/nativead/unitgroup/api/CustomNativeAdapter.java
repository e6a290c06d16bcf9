// Stand-in for TopOn/AnyThink SDK CustomNativeAdapter: the members the first commit calls.
package com.anythink.nativead.unitgroup.api;

public class CustomNativeAdapter {
    public void destory() {}
    public java.lang.String getNetworkName() { return null; }
    public java.lang.String getNetworkPlacementId() { return null; }
    public java.lang.String getNetworkSDKVersion() { return null; }
    public void loadCustomNetworkAd(android.content.Context a0, java.util.Map<java.lang.String,java.lang.Object> a1, java.util.Map<java.lang.String,java.lang.Object> a2) {}
    public boolean startBiddingRequest(android.content.Context a0, java.util.Map<java.lang.String,java.lang.Object> a1, java.util.Map<java.lang.String,java.lang.Object> a2, com.anythink.core.api.ATBiddingListener a3) { return false; }
}
