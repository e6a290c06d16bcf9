/*
 * Renders a Baidu express feed ad. renderInternal attaches a BdFeedListener to the loaded
 * ExpressResponse and then starts the render. This method never reports success itself, and
 * getAdView only reads combineAd.view.
 */
package com.albevo.combine.core.base.feed.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.feed.FeedExposureListener;
import com.baidu.mobads.sdk.api.ExpressResponse;

import ad.feed.listener.BdFeedListener;
import ad.feed2.BaiduExpressFeedAd;

import org.json.JSONObject;

/** Renders a loaded Baidu express feed ad; BdFeedListener keeps the rendered view and reports show and click. */
public class BdFeedAdWrapper extends FeedAdWrapper<BaiduExpressFeedAd> {

    public BdFeedAdWrapper(BaiduExpressFeedAd combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        // Only checks that a loaded response exists, not whether it was already shown.
        return combineAd.getAd() != null;
    }

    @Override
    public View getAdView() {
        return combineAd.view;
    }

    @Override
    public void renderInternal(Activity activity, JSONObject extra, FeedExposureListener exposureListener) {
        // A null ad is caught below. An object of any other type would throw at this cast.
        ExpressResponse ad = (ExpressResponse) combineAd.getAd();
        if (ad == null) {
            exposureListener.onAdRenderError(combineAd, "ad is not valid");
            return;
        }
        // The listener is set before render, so callbacks from the render reach it.
        ad.setInteractionsListener(new BdFeedListener(combineAd, exposureListener));
        ad.render();
    }
}
