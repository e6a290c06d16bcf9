/*
 * Wraps a Vivo express feed ad in the FeedAdWrapper contract but exposes no view, does not take
 * part in second-price bidding and answers each render request with a render error.
 */
package com.albevo.combine.core.base.feed.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.feed.FeedExposureListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;

import ad.feed2.VivoFeedAd;

import org.json.JSONObject;

public class VivoFeedAdWrapper extends FeedAdWrapper<VivoFeedAd> {

    private final UnifiedVivoNativeExpressAd vivoNativeExpressAd;

    public VivoFeedAdWrapper(VivoFeedAd ad) {
        super(ad);
        this.vivoNativeExpressAd = ad.getAd();
    }

    @Override
    public boolean supportSecondPrice() {
        return false;
    }

    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        // Vivo express feed ads are never reported as available.
        return false;
    }

    @Override
    public void renderInternal(Activity activity, JSONObject config, final FeedExposureListener exposureListener) {
        // The listener is stored on combineAd before the error is reported, so code reading
        // combineAd.exposureListener during that callback already sees it.
        combineAd.exposureListener = exposureListener;
        exposureListener.onAdRenderError(combineAd, "vivo render error");
    }
}
