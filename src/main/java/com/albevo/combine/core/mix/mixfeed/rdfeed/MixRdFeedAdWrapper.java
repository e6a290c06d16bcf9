/*
 * Shows a network's self-rendered feed ad inside a mixed feed through the RdFeedWrapper passed in.
 * render gives the wrapper a listener that forwards each event to the caller's
 * MixFeedAdExposureListener. On render success it first binds the ad into a fresh
 * TemplateAdAdapter layout, wraps that in a FrameLayout and stores it as adView. getAdView reads
 * that field, so it stays null until a render has succeeded.
 */
package com.albevo.combine.core.mix.mixfeed.rdfeed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.core.base.rdfeed.wrapper.RdFeedWrapper;
import com.albevo.combine.core.mix.mixfeed.MixFeedAdWrapper;
import com.albevo.combine.strategy.mixfeed.MixFeedAdExposureListener;
import com.albevo.combine.strategy.rdfeed.RdFeedExposureListener;

import org.json.JSONObject;

/**
 * A self-rendered feed ad in a mixed feed: the network's self-rendered wrapper renders it, and
 * once rendered it is bound to the plain ad template (picture, title, description) that
 * getAdView hands to the page.
 */
public abstract class MixRdFeedAdWrapper<T extends AbstractCombineAd<?>> extends MixFeedAdWrapper<T> {
    public final RdFeedWrapper<T> rdFeedWrapper;
    /**
     * Written only in onAdRenderSucceed; a later successful render replaces it.
     */
    private View adView;

    protected MixRdFeedAdWrapper(T combineAd, RdFeedWrapper<T> rdFeedWrapper) {
        super(combineAd);
        this.rdFeedWrapper = rdFeedWrapper;
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return rdFeedWrapper.isAvailable(context);
    }

    @Override
    public void renderInternal(Activity activity, JSONObject extra, @NonNull MixFeedAdExposureListener exposureListener) {
        rdFeedWrapper.render(activity, extra, new RdFeedExposureListener() {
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

            @Override
            public void onAdRenderSucceed(ICombineAd<?> ad) {
                // The container is both the parent passed to bindAdToView and the view the page
                // receives, whatever view the network's wrapper returns.
                FrameLayout container = new FrameLayout(activity);
                // A new template adapter is made for each render, because TemplateAdAdapter
                // remembers the layout it created for its click views.
                container.addView(rdFeedWrapper.bindAdToView(activity, container, new TemplateAdAdapter()));
                // Stored before the listener is told, so a caller that calls getAdView inside
                // onAdRenderSucceed already gets the container.
                adView = container;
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
        });
    }

    @Override
    public View getAdView() {
        // Null until onAdRenderSucceed has run; a render error leaves the field as it was.
        return adView;
    }

    @Override
    public void onDestroy() {
        // Teardown goes to the self-rendered wrapper only; adView is kept and not detached.
        rdFeedWrapper.onDestroy();
    }
}
