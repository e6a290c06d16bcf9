// Stand-in for TopOn/AnyThink SDK ATNativeAdView: the members the first commit calls.
package com.anythink.nativead.api;

public class ATNativeAdView {
}
