/*
 * Renders an in-house feed ad through IKyFeedAd.renderFeedView and turns its callbacks into calls
 * on the combine FeedExposureListener. The rendered view is kept in this wrapper rather than on
 * combineAd. Exposure and click are also recorded in the tracking funnel, and exposure is reported
 * to CombineAdSdk as well.
 */
package com.albevo.combine.core.base.feed.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.feed.FeedExposureListener;
import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.kyad.feed.IKyFeedAd;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;

import ad.feed2.AlbevoFeedAd;

import org.json.JSONObject;

/** Renders a loaded in-house (albevo) feed ad; its exposure callbacks go to the exposure listener and the funnel. */
public class KyFeedAdWrapper extends FeedAdWrapper<AlbevoFeedAd> {

    /**
     * Set only in onAdRenderSucceed, so getAdView returns null before a render succeeds or after
     * one fails.
     */
    private View adView;

    public KyFeedAdWrapper(AlbevoFeedAd combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public void renderInternal(Activity activity, JSONObject extra, FeedExposureListener exposureListener) {
        IKyFeedAd ad = (IKyFeedAd) combineAd.getAd();
        if (ad == null) {
            exposureListener.onAdRenderError(combineAd, "ad is not valid");
            return;
        }
        ad.renderFeedView(activity, new com.albevo.combine.kyad.listener.FeedExposureListener() {
            @Override
            public void onAdRenderSucceed(View view) {
                // Set before the listener is told, so the listener can call getAdView at once.
                adView = view;
                exposureListener.onAdRenderSucceed(combineAd);
            }

            @Override
            public void onExposure() {
                // Exposure is tracked and reported to the SDK before the app's listener hears of
                // it. onClick uses the reverse order: the listener first, then the funnel.
                TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "");
                CombineAdSdk.getInstance().reportExposure(combineAd);
                exposureListener.onAdExpose(combineAd);
            }

            @Override
            public void onClick() {
                exposureListener.onAdClick(combineAd);
                TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_click), "", "");
            }

            @Override
            public void onError(int code, String message) {
                // Code and message are joined with a pipe, so code 3 with "timeout" becomes
                // "3|timeout".
                exposureListener.onAdRenderError(combineAd, code + "|" + message);
            }

            @Override
            public void onAdClosed() {
                exposureListener.onAdClose(combineAd);
            }
        });
    }
}
