/*
 * Adapts a loaded Huawei native ad to the shared feed flow. fillModel copies its title,
 * description and one image into the model. register hands the container and click views to the
 * ad, whose show and click callbacks go to the base class's onAdShown and onAdClicked for tracking
 * and the listener.
 */
package com.albevo.combine.core.base.rdfeed.wrapper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.albevo.combine.business.model.RdFeedModel;
import com.huawei.openalliance.ad.inter.data.INativeAd;

import java.util.ArrayList;
import java.util.List;

import ad.adapter.HuaweiNativeAdapter;

/** A Huawei self-rendered feed ad. */
public class HuaweiRdFeedWrapper extends VendorRdFeedWrapper<HuaweiNativeAdapter> {

    public HuaweiRdFeedWrapper(HuaweiNativeAdapter combineAd) {
        super(combineAd);
    }

    @Override
    protected boolean fillModel(@NonNull RdFeedModel model) {
        INativeAd ad = combineAd.getAd();
        model.setTitle(ad.getTitle());
        model.setDesc(ad.getDescription());
        // Fixed at single-picture material (2); the image URL is passed on as the ad returns it.
        model.setMaterialType(2);
        model.setSinglePic(ad.getImageUrl());
        // A download status of 1 maps to a download ad (1); any other status maps to a page ad
        // (2).
        model.setActionType(combineAd.getDownloadStatus(ad) == 1 ? 1 : 2);
        return true;
    }

    @Override
    protected void register(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull List<View> clickViews) {
        combineAd.view = container;
        // The click views are copied into a new ArrayList, so later changes to the caller's list
        // do not reach the ad.
        combineAd.getAd().registerView(container, new ArrayList<>(clickViews), new INativeAd.EventListener() {
            @Override
            public void onAdShown() {
                // Qualified with the outer class because the listener's own method has the same
                // name and no arguments; an unqualified call would recurse into itself.
                HuaweiRdFeedWrapper.this.onAdShown();
            }

            @Override
            public void onAdClicked() {
                // Qualified for the same reason as onAdShown: without it the listener would call
                // its own onAdClicked.
                HuaweiRdFeedWrapper.this.onAdClicked();
            }
        });
    }
}
