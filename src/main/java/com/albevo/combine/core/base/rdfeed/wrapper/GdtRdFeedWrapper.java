/*
 * Renders a GDT feed ad in two steps. renderInternal copies title, text, icon and image into an
 * RdFeedModel and reports success on the main thread. bindAdToView then draws that model through
 * the adapter and registers click views with GDT. The exposure listener saved during rendering is
 * handed to GDT's event listener at registration, so rendering must come first.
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
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ad.adapter.GdtFeedAd;
import ads.gdtfeed.GdtRdFeedAdListener;

/** A GDT self-rendered feed ad: GDT binds it inside its own NativeAdContainer. */
public class GdtRdFeedWrapper extends RdFeedWrapper<GdtFeedAd> {

    /**
     * Null until renderInternal runs; registerViewForInteraction passes it on as is.
     */
    private RdFeedExposureListener exposureListener;

    public GdtRdFeedWrapper(GdtFeedAd combineAd) {
        super(combineAd);
    }

    /** GDT needs its ad views inside a NativeAdContainer, which this gives. */
    @Override
    public View getContainerView(Activity activity) {
        return new NativeAdContainer(activity);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void renderInternal(Activity activity, JSONObject extra, @NonNull RdFeedExposureListener exposureListener) {
        this.exposureListener = exposureListener;
        NativeUnifiedADData data = combineAd.getAd();
        if (activity == null || data == null) {
            exposureListener.onAdRenderError(combineAd, "context or ad cannot be null");
            return;
        }
        // A fresh model replaces any earlier one on each render.
        rdFeedModel = new RdFeedModel();
        rdFeedModel.setTitle(data.getTitle());
        rdFeedModel.setDesc(data.getDesc());
        rdFeedModel.setBrandLogo(data.getIconUrl());
        // The material type is always 2 with one picture, whatever format the ad itself has.
        rdFeedModel.setMaterialType(2);
        rdFeedModel.setSinglePic(data.getImgUrl());
        // An app ad is a download (1); any other opens a page (2).
        rdFeedModel.setActionType(data.isAppAd() ? 1 : 2);
        // Success is posted to the main handler, so it arrives after renderInternal returns, while
        // the null-input error above is reported at once.
        MainHandler.mainHandler.post(() -> exposureListener.onAdRenderSucceed(combineAd));
    }

    @Override
    public View bindAdToView(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull NativeAdAdapter adapter) {
        // rdFeedModel must already exist, so this works only after a render that passed the null
        // check.
        View view = adapter.createView(activity, rdFeedModel.getMaterialType());
        adapter.renderAdView(view, rdFeedModel);
        registerViewForInteraction(activity, container, adapter.getClickViews());
        return view;
    }

    @Override
    public void registerViewForInteraction(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull List<View> clickViews) {
        NativeUnifiedADData data = combineAd.getAd();
        if (data == null) {
            return;
        }
        combineAd.container = container;
        // A container already of GDT's type, as getContainerView gives, is used as is; otherwise a
        // new one is made for the bind.
        NativeAdContainer adContainer = container instanceof NativeAdContainer
                ? (NativeAdContainer) container : new NativeAdContainer(activity);
        data.setNativeAdEventListener(new GdtRdFeedAdListener(combineAd, exposureListener, 0));
        // The click views are copied into a new list before GDT gets them.
        data.bindAdToView(activity, adContainer, null, new ArrayList<>(clickViews));
    }
}
