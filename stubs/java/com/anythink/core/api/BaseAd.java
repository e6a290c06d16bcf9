// Stand-in for TopOn/AnyThink SDK BaseAd: base of an ad a custom network loads.
package com.anythink.core.api;

/** Base of an ad a custom network loads. */
public abstract class BaseAd {
    public void destroy() {}
}
