/*
 * Fixes ZalleRoWrapper's record type to TtNativeInterstitialAd, inheriting availability and
 * teardown without any change.
 */
package com.albevo.combine.core.base.zallero.wrapper;

import app.ad.nativeinterstitial.TtNativeInterstitialAd;

/** A rewarded interstitial ad of CSJTt. */
public final class TtZalleRoWrapper extends ZalleRoWrapper<TtNativeInterstitialAd> {

    public TtZalleRoWrapper(TtNativeInterstitialAd combineAd) {
        super(combineAd);
    }
}
