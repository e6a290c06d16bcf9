package com.albevo.combine.core.mix.mixinterstitial.rdfeed;

import android.view.View;

import com.albevo.combine.R;
import com.albevo.combine.core.base.rdfeed.wrapper.XunFeiRdFeedWrapper;
import com.albevo.combine.strategy.mixinterstitial.MixInterstitialAdExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.shu.priory.conn.NativeDataRef;

import ad.adapter.ShuNativeAdapter;

/** An iFlytek self-rendered feed ad shown as an interstitial, shown by XunFeiRdFeedWrapper. */
public class XunFeiMixInterstitialRdFeedWrapper extends MixInterstitialRdFeedAdWrapper<ShuNativeAdapter> {

    public XunFeiMixInterstitialRdFeedWrapper(ShuNativeAdapter combineAd) {
        super(combineAd, new XunFeiRdFeedWrapper(combineAd));
    }

    /** A click on the interstitial's view: reported to the SDK, tracked and told to the listener. */
    public static void onAdViewClick(NativeDataRef dataRef, MixInterstitialAdExposureListener exposureListener,
                         XunFeiMixInterstitialRdFeedWrapper wrapper, View view) {
        if (dataRef == null || !dataRef.onClick(view)) {
            return;
        }
        TrackFunnel.track(wrapper.combineAd, Apps.getAppContext().getString(R.string.ad_stage_click), "", "");
        if (exposureListener != null) {
            exposureListener.onAdClick(wrapper.combineAd);
        }
    }
}
