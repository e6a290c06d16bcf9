package com.albevo.combine.core.base.feed.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.feed.FeedExposureListener;

import ad.feed2.QumengFeedAd;

import org.json.JSONObject;

/** A loaded Qumeng feed ad; its loader keeps no view, so a render reports an error. */
public class QmFeedAdWrapper extends FeedAdWrapper<QumengFeedAd> {

    public QmFeedAdWrapper(QumengFeedAd combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public void renderInternal(Activity activity, JSONObject extra, FeedExposureListener exposureListener) {
        // The load leaves no view to show here; the render is reported as failed.
        exposureListener.onAdRenderError(combineAd, "ad is not valid");
    }
}
