/*
 * Shows a self-rendered feed ad as the launch ad. The network's RdFeedWrapper renders it, and on
 * success the ad is bound to a TemplateAdAdapter view that replaces the parent's contents. Control
 * flows from showLaunchAd to render and then back through the listener, whose onAdRenderSucceed
 * builds and attaches the view. Exposure, click and render-error events go straight to the
 * launch-ad listener. A non-null parent is required because the ad is shown only inside it.
 */
package com.albevo.combine.core.mix.telvarel.rdfeed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.core.base.rdfeed.wrapper.RdFeedWrapper;
import com.albevo.combine.core.mix.mixfeed.rdfeed.TemplateAdAdapter;
import com.albevo.combine.core.mix.telvarel.TelvaRelAdWrapper;
import com.albevo.combine.strategy.rdfeed.RdFeedExposureListener;
import com.albevo.combine.strategy.telvarel.TelvaRelAdExposureListener;

import ad.exposure.CacheKey;

import org.json.JSONObject;

/**
 * A self-rendered feed ad as the launch ad: the network's self-rendered wrapper renders it, and
 * it is bound to the plain ad template in the parent.
 */
public abstract class TelvaRelRdFeedAdWrapper<T extends AbstractCombineAd<?>> extends TelvaRelAdWrapper<T> {
    /**
     * Wraps the same ad given to super and is used for availability, rendering, view binding and
     * destroy.
     */
    public final RdFeedWrapper<T> rdFeedWrapper;

    protected TelvaRelRdFeedAdWrapper(T combineAd, RdFeedWrapper<T> rdFeedWrapper) {
        super(combineAd);
        this.rdFeedWrapper = rdFeedWrapper;
    }

    /**
     * Availability comes straight from the feed wrapper for this context.
     */
    @Override
    public boolean isAvailable(@NonNull Context context) {
        return rdFeedWrapper.isAvailable(context);
    }

    @Override
    public void showLaunchAd(Activity activity, @Nullable ViewGroup parent, JSONObject abInfo, TelvaRelAdExposureListener exposureListener) {
        // Checked before rendering because the success callback adds the ad view to parent. With
        // null, the caller gets a render error naming combineAd and render is never called.
        if (parent == null) {
            exposureListener.onAdRenderError(combineAd, "parent cannot be null");
            return;
        }
        rdFeedWrapper.render(activity, abInfo, new RdFeedExposureListener() {
            @Override
            public boolean onExposureFailed(CacheKey cacheKey) {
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
            public void onAdRenderError(ICombineAd<?> ad, String message) {
                exposureListener.onAdRenderError(ad, message);
            }

            // Runs once the wrapper has rendered. Clearing parent first leaves the bound ad as its
            // only child, so no earlier view stays beside it.
            @Override
            public void onAdRenderSucceed(ICombineAd<?> ad) {
                parent.removeAllViews();
                // bindAdToView builds the ad view from the plain template, using the activity and
                // parent, and that view is what the parent then shows.
                parent.addView(rdFeedWrapper.bindAdToView(activity, parent, new TemplateAdAdapter()));
            }
        });
    }

    /**
     * Destruction is delegated to the feed wrapper.
     */
    @Override
    public void onDestroy() {
        rdFeedWrapper.onDestroy();
    }
}
