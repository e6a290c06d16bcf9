// Stand-in for Qumeng SDK AiClkAdManager: the SDK entry: init succeeds; creates ad requests.
package com.qumeng.advlib.api;

/** Qumeng SDK entry: init succeeds; creates ad requests and closes interstitials. */
public class AiClkAdManager {
    private static final AiClkAdManager INSTANCE = new AiClkAdManager();

    public static AiClkAdManager getInstance() {
        return INSTANCE;
    }

    public void init(com.qumeng.advlib.core.QMConfig config) {}

    public com.qumeng.advlib.core.IMultiAdRequest createAdRequest() {
        return new com.qumeng.advlib.core.IMultiAdRequest();
    }

    public void closeInteractionAd(Object ad) {}
}
