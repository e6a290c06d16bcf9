/*
 * Adapts a loaded UMeng native ad. fillModel copies title, content and image as single-picture
 * material, using the ad's own download flag for the action type. register stores the container on
 * the record, sets the event listener, then binds the views, so show and click reach the base
 * class.
 */
package com.albevo.combine.core.base.rdfeed.wrapper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.albevo.combine.business.model.RdFeedModel;
import com.umeng.union.UMNativeAD;

import java.util.ArrayList;
import java.util.List;

import ad.adapter.UmengFeedAd;

/** A UMeng union self-rendered feed ad (a picture ad). */
public class UmRdFeedWrapper extends VendorRdFeedWrapper<UmengFeedAd> {

    public UmRdFeedWrapper(UmengFeedAd combineAd) {
        super(combineAd);
    }

    @Override
    protected boolean fillModel(@NonNull RdFeedModel model) {
        UMNativeAD ad = combineAd.getAd();
        model.setTitle(ad.getTitle());
        model.setDesc(ad.getContent());
        model.setMaterialType(2);
        model.setSinglePic(ad.getImageUrl());
        // The ad's download flag decides directly: true is a download ad (1), false a page ad (2).
        model.setActionType(ad.isDownloadType() ? 1 : 2);
        return true;
    }

    @Override
    protected void register(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull List<View> clickViews) {
        UMNativeAD ad = combineAd.getAd();
        combineAd.container = container;
        // The event listener is set before bindView, so it is in place when the views are bound.
        ad.setAdEventListener(new UMNativeAD.AdEventListener() {
            @Override
            public void onExposed() {
                onAdShown();
            }

            @Override
            public void onClicked(View view) {
                onAdClicked();
            }
        });
        ad.bindView(activity, container, new ArrayList<>(clickViews));
    }
}
