// Stand-in for TopOn/AnyThink SDK CustomNativeAdapter: base of a custom native network.
package com.anythink.nativead.unitgroup.api;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATCustomLoadListener;

/** Base of a custom native network. */
public abstract class CustomNativeAdapter {
    /**
     * This field stays null here, while the SDK sets it before calling loadCustomNetworkAd.
     */
    protected ATCustomLoadListener mLoadListener;

    public abstract void loadCustomNetworkAd(android.content.Context context, java.util.Map<String, Object> serverExtras, java.util.Map<String, Object> localExtras);

    public boolean startBiddingRequest(android.content.Context context, java.util.Map<String, Object> serverExtras, java.util.Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        return false;
    }

    public abstract void destory();
    public abstract String getNetworkName();
    public abstract String getNetworkPlacementId();
    public abstract String getNetworkSDKVersion();
}
