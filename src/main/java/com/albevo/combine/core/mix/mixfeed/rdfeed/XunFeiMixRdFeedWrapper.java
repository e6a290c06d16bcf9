package com.albevo.combine.core.mix.mixfeed.rdfeed;

import android.view.View;

import androidx.annotation.Nullable;

import com.albevo.combine.core.base.rdfeed.wrapper.XunFeiRdFeedWrapper;

import ad.adapter.ShuNativeAdapter;

/** An iFlytek self-rendered feed ad in a mixed feed, rendered by XunFeiRdFeedWrapper. */
public class XunFeiMixRdFeedWrapper extends MixRdFeedAdWrapper<ShuNativeAdapter> {

    public XunFeiMixRdFeedWrapper(ShuNativeAdapter combineAd) {
        super(combineAd, new XunFeiRdFeedWrapper(combineAd));
    }

    /** A click on the ad's view, handled as the self-rendered wrapper handles it. */
    public static void onAdViewClick(XunFeiMixRdFeedWrapper wrapper, @Nullable View view) {
        XunFeiRdFeedWrapper.onAdViewClick((XunFeiRdFeedWrapper) wrapper.rdFeedWrapper, view);
    }
}
