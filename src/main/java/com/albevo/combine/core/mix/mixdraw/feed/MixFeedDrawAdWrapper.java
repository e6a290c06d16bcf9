/*
 * Lets a draw feed wrapper sit in a mixed feed. Availability, rendering, the rendered view and
 * teardown all go to the held FeedDrawAdWrapper. Rendering wraps the mixed-feed listener in a
 * FeedExposureListener that relays each of its eight callbacks to the method of the same name.
 * Callers of the mixed feed therefore see the draw wrapper's events unchanged. Subclasses only
 * choose which draw wrapper to build around their record.
 */
package com.albevo.combine.core.mix.mixdraw.feed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.core.base.draw.wrapper.FeedDrawAdWrapper;
import com.albevo.combine.core.mix.mixfeed.MixFeedAdWrapper;
import com.albevo.combine.strategy.feed.FeedExposureListener;
import com.albevo.combine.strategy.mixfeed.MixFeedAdExposureListener;

import org.json.JSONObject;

/** A draw feed ad in a mixed feed: the network's draw wrapper renders it and gives its view. */
public abstract class MixFeedDrawAdWrapper<T extends AbstractCombineAd<?>> extends MixFeedAdWrapper<T> {
    /**
     * This wrapper does the real work. The shown subclasses build it around the same record they
     * pass to super, so both refer to one ad.
     */
    public final FeedDrawAdWrapper<T> feedDrawWrapper;

    protected MixFeedDrawAdWrapper(T combineAd, FeedDrawAdWrapper<T> feedDrawWrapper) {
        super(combineAd);
        this.feedDrawWrapper = feedDrawWrapper;
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return feedDrawWrapper.isAvailable(context);
    }

    @Override
    public void renderInternal(Activity activity, JSONObject extra, @NonNull MixFeedAdExposureListener exposureListener) {
        // Each callback passes on the ad argument exactly as the draw wrapper reports it; it is
        // not replaced by this wrapper's combineAd.
        feedDrawWrapper.render(activity, extra, new FeedExposureListener() {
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
                // Render success and failure both come from the draw wrapper; this class reports
                // neither on its own.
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
        // The view is whatever the draw wrapper currently holds, so it depends on that wrapper's
        // render having run.
        return feedDrawWrapper.getAdView();
    }

    @Override
    public void onDestroy() {
        // Teardown is handed entirely to the draw wrapper, which was built around the same record.
        feedDrawWrapper.onDestroy();
    }
}
