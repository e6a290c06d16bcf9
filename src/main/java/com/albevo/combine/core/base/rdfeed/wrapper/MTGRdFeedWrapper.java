/*
 * fillModel copies the campaign's app name, description, icon and image into the model and stores
 * the current exposure listener on the record. register then hands the views to the record's
 * native handler. Because that handler, not this class, reports show and clicks, the listener
 * stored during fillModel is the one that receives them.
 */
package com.albevo.combine.core.base.rdfeed.wrapper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.albevo.combine.business.model.RdFeedModel;
import com.mbridge.msdk.out.Campaign;

import java.util.ArrayList;
import java.util.List;

import ad.adapter.MintegralFeedAd;

/**
 * A Mintegral self-rendered feed ad: its impression and clicks reach the loader's listener, which
 * tells the exposure listener kept on the record.
 */
public class MTGRdFeedWrapper extends VendorRdFeedWrapper<MintegralFeedAd> {

    public MTGRdFeedWrapper(MintegralFeedAd combineAd) {
        super(combineAd);
    }

    @Override
    protected boolean fillModel(@NonNull RdFeedModel model) {
        Campaign campaign = combineAd.getAd();
        // renderInternal sets exposureListener just before it calls fillModel, so the record gets
        // the listener for this render.
        combineAd.exposureListener = exposureListener;
        model.setTitle(campaign.getAppName());
        model.setDesc(campaign.getAppDesc());
        model.setBrandLogo(campaign.getIconUrl());
        model.setMaterialType(2);
        model.setSinglePic(campaign.getImageUrl());
        // Download status 1 is a download ad (1); anything else opens a page (2).
        model.setActionType(combineAd.getDownloadStatus(campaign) == 1 ? 1 : 2);
        return true;
    }

    @Override
    protected void register(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull List<View> clickViews) {
        // Without a native handler the views are not registered and no show or click is reported.
        if (combineAd.nativeHandler != null) {
            combineAd.nativeHandler.registerView(container, new ArrayList<>(clickViews), combineAd.getAd());
        }
    }
}
