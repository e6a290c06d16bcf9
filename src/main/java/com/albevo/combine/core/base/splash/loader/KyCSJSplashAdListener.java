package com.albevo.combine.core.base.splash.loader;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * Base of the CSJ splash load listeners: a CSJ splash counts once it has rendered, so the bare
 * load success is not acted on; subclasses handle the load failure and the render results.
 */
public abstract class KyCSJSplashAdListener implements TTAdNative.CSJSplashAdListener {
    @Override
    public void onSplashLoadSuccess(CSJSplashAd ad) {
    }
}
