/*
 * Renders a Kuaishou feed ad synchronously. It attaches a KsFeedListener, builds the feed view for
 * the given activity, keeps it in combineAd.view for getAdView and reports success at once. A
 * missing ad or a null view ends in a render error instead.
 */
package com.albevo.combine.core.base.feed.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.feed.FeedExposureListener;
import com.kwad.sdk.api.KsFeedAd;

import ad.feed.listener.KsFeedListener;
import ad.feed2.KuaishouFeedAd;

import org.json.JSONObject;

/** Renders a loaded Kuaishou feed ad: its view is built at render, and KsFeedListener reports show and click. */
public class KsFeedAdWrapper extends FeedAdWrapper<KuaishouFeedAd> {

    public KsFeedAdWrapper(KuaishouFeedAd combineAd) {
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
        KsFeedAd ad = (KsFeedAd) combineAd.getAd();
        if (ad == null) {
            exposureListener.onAdRenderError(combineAd, "ad is not valid");
            return;
        }
        // The listener gets this wrapper rather than combineAd, and it is set before the view is
        // built.
        ad.setAdInteractionListener(new KsFeedListener(this, exposureListener));
        View view = ad.getFeedView(activity);
        // On this path combineAd.view keeps whatever value it had before.
        if (view == null) {
            exposureListener.onAdRenderError(combineAd, "ks feed view is null");
            return;
        }
        // Stored before success is reported, so a listener that calls getAdView inside
        // onAdRenderSucceed gets this view.
        combineAd.view = view;
        exposureListener.onAdRenderSucceed(combineAd);
    }
}
