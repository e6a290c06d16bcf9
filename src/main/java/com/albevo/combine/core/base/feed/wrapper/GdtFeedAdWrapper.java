/*
 * Renders a GDT express feed ad by calling render on the loaded NativeExpressADView. Success is
 * not reported here, and getAdView only reads combineAd.view.
 */
package com.albevo.combine.core.base.feed.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.feed.FeedExposureListener;
import com.qq.e.ads.nativ.NativeExpressADView;

import ad.feed2.GdtExpressFeedAd;

import org.json.JSONObject;

/** Renders a loaded GDT express feed ad; the listener its loader set keeps the rendered view and reports to the exposure listener. */
public class GdtFeedAdWrapper extends FeedAdWrapper<GdtExpressFeedAd> {

    public GdtFeedAdWrapper(GdtExpressFeedAd combineAd) {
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
        // Stored first, so callbacks on combineAd raised during render can reach the app's
        // listener.
        combineAd.exposureListener = exposureListener;
        Object ad = combineAd.getAd();
        // instanceof is also false for null, so a missing ad and an ad of another type both end in
        // a render error.
        if (!(ad instanceof NativeExpressADView)) {
            exposureListener.onAdRenderError(combineAd, "ad is not valid");
            return;
        }
        ((NativeExpressADView) ad).render();
    }
}
