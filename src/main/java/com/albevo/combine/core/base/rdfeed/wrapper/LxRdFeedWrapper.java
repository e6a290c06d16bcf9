/*
 * Adapts a loaded LX native render data object. fillModel reads title, description and one image
 * from it, returning false when the data is empty. register binds the views with a listener that
 * passes exposure and click to the base class's onAdShown and onAdClicked.
 */
package com.albevo.combine.core.base.rdfeed.wrapper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.albevo.combine.business.model.RdFeedModel;
import com.lx.sdk.ads.nativ.LXNativeRenderData;

import java.util.ArrayList;
import java.util.List;

import ad.adapter.LxNativeAdAdapter;

/** An LX self-rendered feed ad. */
public class LxRdFeedWrapper extends VendorRdFeedWrapper<LxNativeAdAdapter> {

    public LxRdFeedWrapper(LxNativeAdAdapter combineAd) {
        super(combineAd);
    }

    @Override
    protected boolean fillModel(@NonNull RdFeedModel model) {
        // getAd is cast to the LX render data type, so the record must hold that type.
        LXNativeRenderData data = (LXNativeRenderData) combineAd.getAd();
        // Empty data gives false, so the base class reports a render error.
        if (data.isEmpty()) {
            return false;
        }
        model.setTitle(data.getTitle());
        model.setDesc(data.getDesc());
        model.setMaterialType(2);
        model.setSinglePic(data.getImageUrl());
        // LX interaction type 1 is a download (1); 2 opens a page.
        model.setActionType(LxNativeAdAdapter.interactionTypeOf(data) == 1 ? 1 : 2);
        return true;
    }

    @Override
    protected void register(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull List<View> clickViews) {
        LXNativeRenderData data = (LXNativeRenderData) combineAd.getAd();
        data.bindAdToView(activity, container, new ArrayList<>(clickViews), new LXNativeRenderData.EventListener() {
            @Override
            public void onADExposed() {
                // The unqualified names resolve to the wrapper's methods, since the listener's
                // callbacks are named onADExposed and onADClicked.
                onAdShown();
            }

            @Override
            public void onADClicked() {
                onAdClicked();
            }
        });
    }
}
