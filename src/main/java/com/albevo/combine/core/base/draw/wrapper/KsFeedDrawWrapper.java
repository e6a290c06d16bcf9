/*
 * Adapts the KsDrawAd carried by a KsFeedAd2 to the feed draw wrapper. render records the call to
 * expose and checks the activity. When bidding, it reports a price to the ad, then attaches the
 * interaction listener and builds the draw view. That view is stored on combineAd.view, which
 * getAdView returns. Success or failure of the render is reported straight to the given listener.
 */
package com.albevo.combine.core.base.draw.wrapper;

import app.ad.feed.KsFeedAd2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.albevo.combine.R;
import com.albevo.combine.strategy.feed.FeedExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.combine.utils.RandomJitter;
import com.albevo.player.services.base.Apps;
import com.kwad.sdk.api.KsDrawAd;

import ad.feed.listener2.KsDrawAdListener;

import org.json.JSONObject;

public class KsFeedDrawWrapper extends FeedDrawAdWrapper<KsFeedAd2> {

    /**
     * Held from render until onDestroy clears it; nothing else in this class reads it.
     */
    private Activity activity;
    private final KsDrawAd drawAd;

    public KsFeedDrawWrapper(KsFeedAd2 combineAd) {
        super(combineAd);
        // The ad object is fixed here. isAvailable checks only that it is non-null.
        drawAd = combineAd.getAd();
    }

    @Override
    public View getAdView() {
        return combineAd.view;
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return drawAd != null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.activity = null;
    }

    @Override
    public void render(Activity activity, JSONObject dataExtra, FeedExposureListener listener) {
        this.activity = activity;
        combineAd.extras = dataExtra;
        // The flag and the tracking event come before the null-activity check, so a render that
        // fails for lack of an activity is still recorded as a call to expose.
        combineAd.callExposed = true;
        TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_call_exposure), "", "");
        if (activity == null) {
            listener.onAdRenderError(combineAd, "context cannot be null");
            return;
        }
        if (combineAd.bidding) {
            // The bid ecpm sent is RandomJitter's result for the raw price, not the
            // coefficient-scaled getPrice, and the int cast truncates any fraction.
            float price = RandomJitter.randomShrink(combineAd.price);
            CombineLog.logInfoOrError("ks feed draw win:" + price);
            drawAd.setBidEcpm((int) price);
        }

        // The listener is attached before getDrawView, so it is already in place for events from
        // the view created next.
        drawAd.setAdInteractionListener(new KsDrawAdListener(this, listener));
        View render = drawAd.getDrawView(activity);
        // On a null view the render ends with an error, and combineAd.view keeps whatever value it
        // had before.
        if (render == null) {
            listener.onAdRenderError(combineAd, "ks draw view is empty");
            return;
        }
        combineAd.view = render;
        listener.onAdRenderSucceed(combineAd);
    }
}
