/*
 * Wraps a Tanx feed ad whose view came with the load. Rendering only checks that view and reports
 * the result to the exposure listener straight away.
 */
package com.albevo.combine.core.base.feed.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.feed.FeedExposureListener;

import ad.feed2.TanxFeedAd;

import org.json.JSONObject;

/** Hands on the view a loaded Tanx express feed ad came with. */
public class TanxFeedAdWrapper extends FeedAdWrapper<TanxFeedAd> {

    public TanxFeedAdWrapper(TanxFeedAd combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public View getAdView() {
        return combineAd.view;
    }

    @Override
    public void renderInternal(Activity activity, JSONObject extra, FeedExposureListener exposureListener) {
        // Availability looks at getAd(), but rendering looks at the view field, so an available ad
        // with no view still gets a render error here.
        if (combineAd.view == null) {
            exposureListener.onAdRenderError(combineAd, "ad is not valid");
            return;
        }
        exposureListener.onAdRenderSucceed(combineAd);
    }
}
