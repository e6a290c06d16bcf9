/*
 * Adapts a loaded Kuaishou native ad directly on RdFeedWrapper. renderInternal stores the exposure
 * listener, fills a new model from the ad and posts success to the main thread. bindAdToView asks
 * the app's adapter for a view of the model's material type, renders it and registers the click
 * views. Show and click events come back through a KsFeedListener built from the record and the
 * stored listener, so renderInternal must run before binding.
 */
package com.albevo.combine.core.base.rdfeed.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.albevo.combine.business.model.RdFeedModel;
import com.albevo.combine.strategy.rdfeed.RdFeedExposureListener;
import com.albevo.combine.utils.MainHandler;
import com.albevo.combine.utils.NativeAdAdapter;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ad.adapter.KsNativeAdapter;
import ads.gdtfeed.KsFeedListener;

/** A Kuaishou self-rendered feed ad. */
public class KsRdFeedWrapper extends RdFeedWrapper<KsNativeAdapter> {

    /**
     * Set by renderInternal and handed to the KsFeedListener at registration; null if registration
     * happens before any render.
     */
    private RdFeedExposureListener exposureListener;

    public KsRdFeedWrapper(KsNativeAdapter combineAd) {
        super(combineAd);
    }

    @Override
    public View getContainerView(Activity activity) {
        // No ready-made view; the app draws this ad itself through bindAdToView.
        return null;
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        // Available as soon as the record holds an ad; the context is not consulted.
        return combineAd.getAd() != null;
    }

    @Override
    public void renderInternal(Activity activity, JSONObject extra, @NonNull RdFeedExposureListener exposureListener) {
        this.exposureListener = exposureListener;
        KsNativeAd ad = combineAd.getAd();
        // The error is reported at once on the calling thread, unlike success, which is posted.
        if (activity == null || ad == null) {
            exposureListener.onAdRenderError(combineAd, "context or ad cannot be null");
            return;
        }
        rdFeedModel = new RdFeedModel();
        rdFeedModel.setTitle(ad.getAppName());
        rdFeedModel.setDesc(ad.getAdDescription());
        rdFeedModel.setBrandName(ad.getCorporationName());
        // The ad's own material type is passed on unchanged, so the adapter's view choice follows
        // its values.
        rdFeedModel.setMaterialType(ad.getMaterialType());
        List<KsImage> images = ad.getImageList();
        // Only the first image's URL is kept; it is null when the list is null or empty.
        rdFeedModel.setSinglePic(images == null || images.isEmpty() ? null : images.get(0).getImageUrl());
        // Kuaishou's download ads (interaction type 1) are downloads (1); the rest open a page (2).
        rdFeedModel.setActionType(combineAd.getDownloadStatus(ad) == 1 ? 1 : 2);
        // Success is posted to the main handler, so the listener hears of it only after this
        // method returns, even when it is called on the main thread.
        MainHandler.mainHandler.post(() -> exposureListener.onAdRenderSucceed(combineAd));
    }

    @Override
    public View bindAdToView(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull NativeAdAdapter adapter) {
        // rdFeedModel must have been set by a successful render; the adapter picks its layout from
        // the material type.
        View view = adapter.createView(activity, rdFeedModel.getMaterialType());
        adapter.renderAdView(view, rdFeedModel);
        // Registration comes after rendering, so the adapter's click views already exist and are
        // filled.
        registerViewForInteraction(activity, container, adapter.getClickViews());
        return view;
    }

    @Override
    public void registerViewForInteraction(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull List<View> clickViews) {
        KsNativeAd ad = combineAd.getAd();
        // With no ad there is nothing to bind, and the call returns silently.
        if (ad == null) {
            return;
        }
        // The container is kept on the record before the views are registered.
        combineAd.container = container;
        ad.registerViewForInteraction(container, new ArrayList<>(clickViews), new KsFeedListener(combineAd, exposureListener));
    }
}
