/*
 * Fixes ZalleRoWrapper's record type to KsNativeInterstitialAd; availability and teardown come
 * unchanged from the base class.
 */
package com.albevo.combine.core.base.zallero.wrapper;

import app.ad.nativeinterstitial.KsNativeInterstitialAd;

/** A rewarded interstitial ad of Kuaishou. */
public final class KsZalleRoWrapper extends ZalleRoWrapper<KsNativeInterstitialAd> {

    public KsZalleRoWrapper(KsNativeInterstitialAd combineAd) {
        super(combineAd);
    }
}
