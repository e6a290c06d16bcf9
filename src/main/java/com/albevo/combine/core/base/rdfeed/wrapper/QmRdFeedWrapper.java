/*
 * Adapts a loaded Qumeng multi-ad object. fillModel chooses multi-picture material when the ad has
 * more than one image and single-picture material otherwise. register stores the container on the
 * record and binds the views with a listener that forwards exposure and click to the base class.
 */
package com.albevo.combine.core.base.rdfeed.wrapper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.albevo.combine.business.model.RdFeedModel;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;

import java.util.ArrayList;
import java.util.List;

import ad.adapter.QumengFeedAd;

/** A Qumeng self-rendered feed ad. */
public class QmRdFeedWrapper extends VendorRdFeedWrapper<QumengFeedAd> {

    public QmRdFeedWrapper(QumengFeedAd combineAd) {
        super(combineAd);
    }

    @Override
    protected boolean fillModel(@NonNull RdFeedModel model) {
        IMultiAdObject ad = combineAd.getAd();
        model.setTitle(ad.getTitle());
        model.setDesc(ad.getDesc());
        List<String> images = ad.getImageUrls();
        // More than one image gives multi-picture material (3) with the full list; for example,
        // three URLs make a three-picture model.
        if (images != null && images.size() > 1) {
            model.setMaterialType(3);
            model.setMultiPics(images);
        } else {
            model.setMaterialType(2);
            // With one image or none the material is single-picture (2), and the picture is null
            // when there are none.
            model.setSinglePic(images == null || images.isEmpty() ? null : images.get(0));
        }
        // Download status 1 is a download ad (1); otherwise it is a page ad (2).
        model.setActionType(combineAd.getDownloadStatus(ad) == 1 ? 1 : 2);
        return true;
    }

    @Override
    protected void register(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull List<View> clickViews) {
        // The container is kept on the record before events are bound.
        combineAd.container = container;
        combineAd.getAd().bindEvent(container, new ArrayList<>(clickViews), new AdRequestParam.ADInteractionListener() {
            @Override
            public void onADExposed() {
                onAdShown();
            }

            @Override
            public void onAdClick() {
                onAdClicked();
            }
        });
    }
}
