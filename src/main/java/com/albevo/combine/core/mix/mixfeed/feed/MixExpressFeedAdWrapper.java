/*
 * Puts a network's template feed wrapper behind the mixed feed interface: availability, rendering,
 * the ad view and teardown all go to the one FeedAdWrapper given at construction. Rendering turns
 * the caller's MixFeedAdExposureListener into a FeedExposureListener that forwards each event
 * unchanged, so the mixed feed gets the same events a plain feed would.
 */
package com.albevo.combine.core.mix.mixfeed.feed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.core.base.feed.wrapper.FeedAdWrapper;
import com.albevo.combine.core.mix.mixfeed.MixFeedAdWrapper;
import com.albevo.combine.strategy.feed.FeedExposureListener;
import com.albevo.combine.strategy.mixfeed.MixFeedAdExposureListener;

import ad.exposure.CacheKey;

import org.json.JSONObject;

/** A template feed ad in a mixed feed: the network's feed wrapper renders it and gives its view. */
public abstract class MixExpressFeedAdWrapper<T extends AbstractCombineAd<?>> extends MixFeedAdWrapper<T> {
    /**
     * In each subclass shown, this is built from the same combineAd that the base class holds, and
     * it does the real work.
     */
    public final FeedAdWrapper<T> feedWrapper;

    protected MixExpressFeedAdWrapper(T combineAd, FeedAdWrapper<T> feedWrapper) {
        super(combineAd);
        this.feedWrapper = feedWrapper;
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return feedWrapper.isAvailable(context);
    }

    @Override
    public void renderInternal(Activity activity, JSONObject extra, @NonNull MixFeedAdExposureListener exposureListener) {
        // Each event from the feed wrapper goes to the mixed listener with the same ad and
        // message; nothing is filtered or reordered here.
        feedWrapper.render(activity, extra, new FeedExposureListener() {
            @Override
            public boolean onExposureFailed(CacheKey cacheKey) {
                // The mixed listener's boolean goes back unchanged to the feed wrapper as this
                // method's return value.
                return exposureListener.onExposureFailed(cacheKey);
            }

            @Override
            public void onAdExpose(ICombineAd<?> ad) {
                exposureListener.onAdExpose(ad);
            }

            @Override
            public void onAdClick(ICombineAd<?> ad) {
                exposureListener.onAdClick(ad);
            }

            @Override
            public void onAdClose(ICombineAd<?> ad) {
                exposureListener.onAdClose(ad);
            }

            @Override
            public void onAdRenderError(ICombineAd<?> ad, String message) {
                exposureListener.onAdRenderError(ad, message);
            }

            @Override
            public void onAdRenderSucceed(ICombineAd<?> ad) {
                exposureListener.onAdRenderSucceed(ad);
            }

            @Override
            public void onVideoStart(ICombineAd<?> ad) {
                exposureListener.onVideoStart(ad);
            }

            @Override
            public void onVideoComplete(ICombineAd<?> ad) {
                exposureListener.onVideoComplete(ad);
            }

            @Override
            public void onVideoError(ICombineAd<?> ad, String message) {
                exposureListener.onVideoError(ad, message);
            }
        });
    }

    @Override
    public View getAdView() {
        // This class keeps no view of its own, so the result depends wholly on the feed wrapper's
        // state.
        return feedWrapper.getAdView();
    }

    @Override
    public void onDestroy() {
        // Replaces the base teardown, so only the feed wrapper's onDestroy runs;
        // combineAd.onDestroy is not called directly here.
        feedWrapper.onDestroy();
    }
}
