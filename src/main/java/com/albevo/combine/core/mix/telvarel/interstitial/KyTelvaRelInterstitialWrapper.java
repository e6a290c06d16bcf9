package com.albevo.combine.core.mix.telvarel.interstitial;

import ad.interstitial.BaiduDialogInterstitial;
import com.albevo.combine.core.base.interstitial.wrapper.KyInterstitialWrapper;

/** An in-house (Ky) interstitial as the launch ad, shown by KyInterstitialWrapper. */
public class KyTelvaRelInterstitialWrapper extends TelvaRelInterstitialAdWrapper<BaiduDialogInterstitial> {

    public KyTelvaRelInterstitialWrapper(BaiduDialogInterstitial combineAd) {
        super(combineAd, new KyInterstitialWrapper(combineAd));
    }
}
