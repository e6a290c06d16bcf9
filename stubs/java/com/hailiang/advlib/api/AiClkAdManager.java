// Stand-in for Hailiang SDK AiClkAdManager: the SDK entry; creates ad requests.
package com.hailiang.advlib.api;

/** Hailiang SDK entry: creates ad requests. */
public class AiClkAdManager {
    private static final AiClkAdManager INSTANCE = new AiClkAdManager();

    public static AiClkAdManager getInstance() {
        return INSTANCE;
    }

    public com.hailiang.advlib.core.IMultiAdRequest createAdRequest() {
        return new com.hailiang.advlib.core.IMultiAdRequest();
    }
}
