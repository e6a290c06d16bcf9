/*
 * Adapts a loaded Octopus native response. fillModel copies its title, description and image as
 * single-picture material and always marks it a page ad. register binds the container and click
 * views with a listener that forwards exposure and click to the base class.
 */
package com.albevo.combine.core.base.rdfeed.wrapper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.albevo.combine.business.model.RdFeedModel;
import com.octopus.ad.NativeAdResponse;

import java.util.ArrayList;
import java.util.List;

import ad.adapter.OctopusNativeAdAdapter;

/** An Octopus (Zhangyu) self-rendered feed ad. */
public class OctopusRdFeedWrapper extends VendorRdFeedWrapper<OctopusNativeAdAdapter> {

    public OctopusRdFeedWrapper(OctopusNativeAdAdapter combineAd) {
        super(combineAd);
    }

    @Override
    protected boolean fillModel(@NonNull RdFeedModel model) {
        // getAd is cast to NativeAdResponse; fillModel never returns false, so any non-null ad
        // renders.
        NativeAdResponse response = (NativeAdResponse) combineAd.getAd();
        model.setTitle(response.getTitle());
        model.setDesc(response.getDescription());
        model.setMaterialType(2);
        model.setSinglePic(response.getImageUrl());
        // No download check is made, so every ad is a page ad (2).
        model.setActionType(2);
        return true;
    }

    @Override
    protected void register(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull List<View> clickViews) {
        ((NativeAdResponse) combineAd.getAd()).bindView(container, new ArrayList<>(clickViews), new NativeAdResponse.EventListener() {
            @Override
            public void onAdExposed() {
                // Resolves to the wrapper's onAdShown, which tracks the exposure, reports it and
                // tells the listener.
                onAdShown();
            }

            @Override
            public void onAdClick() {
                onAdClicked();
            }
        });
    }
}
