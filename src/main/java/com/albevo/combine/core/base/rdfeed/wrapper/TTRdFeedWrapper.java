/*
 * Adapts a loaded CSJ feed ad directly on RdFeedWrapper. renderInternal stores the listener,
 * builds the model from the ad's title, description, source and images, and posts success to the
 * main thread. bindAdToView has the app's adapter create and fill a view for the chosen material
 * type, then registers the click views with a TouTiaoFeedListener that carries the record and the
 * stored listener, so rendering must come first.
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
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ad.adapter.TouTiaoFeedAd;
import ads.gdtfeed.TouTiaoFeedListener;

/** A CSJ (ocean engine) self-rendered feed ad. */
public class TTRdFeedWrapper extends RdFeedWrapper<TouTiaoFeedAd> {

    /**
     * Kept from renderInternal for the TouTiaoFeedListener made at registration; null if
     * registration comes before any render.
     */
    private RdFeedExposureListener exposureListener;

    public TTRdFeedWrapper(TouTiaoFeedAd combineAd) {
        super(combineAd);
    }

    @Override
    public View getContainerView(Activity activity) {
        return null;
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        // Checks only that the record holds an ad; the context is unused.
        return combineAd.getAd() != null;
    }

    @Override
    public void renderInternal(Activity activity, JSONObject extra, @NonNull RdFeedExposureListener exposureListener) {
        this.exposureListener = exposureListener;
        TTFeedAd ad = combineAd.getAd();
        // Errors are reported at once on the calling thread, while success, below, is posted.
        if (activity == null || ad == null) {
            exposureListener.onAdRenderError(combineAd, "context or ad cannot be null");
            return;
        }
        rdFeedModel = new RdFeedModel();
        rdFeedModel.setTitle(ad.getTitle());
        rdFeedModel.setDesc(ad.getDescription());
        // The ad's source string fills the brand name.
        rdFeedModel.setBrandName(ad.getSource());
        List<TTImage> images = ad.getImageList();
        // With two or more images, every URL is collected in list order as multi-picture material
        // (3). For example, three images give three URLs in the same order.
        if (images != null && images.size() > 1) {
            List<String> urls = new ArrayList<>();
            for (TTImage image : images) {
                urls.add(image.getImageUrl());
            }
            rdFeedModel.setMaterialType(3);
            rdFeedModel.setMultiPics(urls);
        } else {
            // A single image or none gives single-picture material (2).
            rdFeedModel.setMaterialType(2);
            // The picture is null when the list is null or empty.
            rdFeedModel.setSinglePic(images == null || images.isEmpty() ? null : images.get(0).getImageUrl());
        }
        // Interaction type 4 is a download (1); the others open a page (2).
        rdFeedModel.setActionType(ad.getInteractionType() == 4 ? 1 : 2);
        // Posted to the main handler, so the callback runs later on the main thread.
        MainHandler.mainHandler.post(() -> exposureListener.onAdRenderSucceed(combineAd));
    }

    @Override
    public View bindAdToView(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull NativeAdAdapter adapter) {
        // Assumes a successful render, since rdFeedModel is read here.
        View view = adapter.createView(activity, rdFeedModel.getMaterialType());
        adapter.renderAdView(view, rdFeedModel);
        registerViewForInteraction(activity, container, adapter.getClickViews());
        return view;
    }

    @Override
    public void registerViewForInteraction(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull List<View> clickViews) {
        TTFeedAd ad = combineAd.getAd();
        // With no ad, registration is skipped silently.
        if (ad == null) {
            return;
        }
        // The container is stored on the record before registering.
        combineAd.container = container;
        ad.registerViewForInteraction(container, new ArrayList<>(clickViews), new TouTiaoFeedListener(combineAd, exposureListener));
    }
}
