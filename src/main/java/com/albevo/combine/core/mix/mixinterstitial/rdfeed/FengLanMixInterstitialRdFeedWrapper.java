package com.albevo.combine.core.mix.mixinterstitial.rdfeed;

import com.albevo.combine.core.base.rdfeed.wrapper.FengLanRdFeedWrapper;

import ad.adapter.GaltedorFeedAd;

/** A FengLan self-rendered feed ad shown as an interstitial, shown by FengLanRdFeedWrapper. */
public class FengLanMixInterstitialRdFeedWrapper extends MixInterstitialRdFeedAdWrapper<GaltedorFeedAd> {

    public FengLanMixInterstitialRdFeedWrapper(GaltedorFeedAd combineAd) {
        super(combineAd, new FengLanRdFeedWrapper(combineAd));
    }

    /** The shown interstitial was exposed: told to the listener. */
    public static void notifyExposed(FengLanMixInterstitialRdFeedWrapper wrapper) {
        if (wrapper.exposureListener != null) {
            wrapper.exposureListener.onAdExpose(wrapper.combineAd);
        }
    }

    /** The interstitial was clicked: told to the listener. */
    public static void notifyClicked(FengLanMixInterstitialRdFeedWrapper wrapper) {
        if (wrapper.exposureListener != null) {
            wrapper.exposureListener.onAdClick(wrapper.combineAd);
        }
    }

    /** The interstitial could not be shown: told to the listener. */
    public static void notifyRenderFailed(FengLanMixInterstitialRdFeedWrapper wrapper) {
        if (wrapper.exposureListener != null) {
            wrapper.exposureListener.onAdRenderError(wrapper.combineAd, "FengLan interstitial render failed");
        }
    }

    /** Closes the interstitial (see MixInterstitialRdFeedAdWrapper.closeInterstitial). */
    public static void close(FengLanMixInterstitialRdFeedWrapper wrapper) {
        wrapper.closeInterstitial();
    }
}
