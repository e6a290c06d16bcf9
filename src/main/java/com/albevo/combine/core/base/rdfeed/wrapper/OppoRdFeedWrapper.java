/*
 * Adapts the OPPO advance data kept in a field on the record rather than returned by getAd.
 * fillModel copies title, description and image and fails when that data is absent. register sets
 * an interaction listener on the data before binding the views, so clicks and shows reach the base
 * class's onAdClicked and onAdShown.
 */
package com.albevo.combine.core.base.rdfeed.wrapper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.albevo.combine.business.model.RdFeedModel;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;

import java.util.ArrayList;
import java.util.List;

import ad.adapter.OppoNativeAdapter;

/** An OPPO self-rendered feed ad (the loaded advance data). */
public class OppoRdFeedWrapper extends VendorRdFeedWrapper<OppoNativeAdapter> {

    public OppoRdFeedWrapper(OppoNativeAdapter combineAd) {
        super(combineAd);
    }

    @Override
    protected boolean fillModel(@NonNull RdFeedModel model) {
        // The base class has checked only getAd, so this null check is the one that covers the
        // advance data.
        INativeAdvanceData data = combineAd.advanceData;
        if (data == null) {
            return false;
        }
        model.setTitle(data.getTitle());
        model.setDesc(data.getDesc());
        model.setMaterialType(2);
        model.setSinglePic(data.getImgUrl());
        model.setActionType(2);
        return true;
    }

    @Override
    protected void register(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull List<View> clickViews) {
        INativeAdvanceData data = combineAd.advanceData;
        // With no data nothing is bound, and no show or click will be reported.
        if (data == null) {
            return;
        }
        // The listener is set first, so it is already in place when the views are bound.
        data.setInteractListener(new INativeAdvanceInteractListener() {
            @Override
            public void onClick() {
                onAdClicked();
            }

            @Override
            public void onShow() {
                onAdShown();
            }
        });
        data.bindToView(activity, container, new ArrayList<>(clickViews));
    }
}
