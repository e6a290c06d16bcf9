/*
 * Adapts a loaded Tanx feed ad. fillModel copies title, description and one image as
 * single-picture material, taking the action from the record's download status. register binds the
 * views with a listener that forwards show and click to the base class's onAdShown and
 * onAdClicked.
 */
package com.albevo.combine.core.base.rdfeed.wrapper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.albevo.combine.business.model.RdFeedModel;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedInteractionListener;

import java.util.ArrayList;
import java.util.List;

import ad.adapter.TanxFeedAdapter;

/** A Tanx self-rendered feed ad. */
public class TanxRdFeedWrapper extends VendorRdFeedWrapper<TanxFeedAdapter> {

    public TanxRdFeedWrapper(TanxFeedAdapter combineAd) {
        super(combineAd);
    }

    @Override
    protected boolean fillModel(@NonNull RdFeedModel model) {
        ITanxFeedAd ad = combineAd.getAd();
        model.setTitle(ad.getTitle());
        model.setDesc(ad.getDesc());
        model.setMaterialType(2);
        model.setSinglePic(ad.getImageUrl());
        // Download status 1 is a download ad (1); anything else is a page ad (2).
        model.setActionType(combineAd.getDownloadStatus(ad) == 1 ? 1 : 2);
        return true;
    }

    @Override
    protected void register(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull List<View> clickViews) {
        combineAd.getAd().bindFeedAdView(container, new ArrayList<>(clickViews), new ITanxFeedInteractionListener() {
            @Override
            public void onAdShow(ITanxFeedAd ad) {
                // Resolves to the wrapper's method, because the listener's own callback is named
                // onAdShow.
                onAdShown();
            }

            @Override
            public void onAdClicked(View view, ITanxFeedAd ad) {
                // Qualified because the listener's own onAdClicked(View, ITanxFeedAd) hides the
                // wrapper's method, so an unqualified no-argument call would not compile.
                TanxRdFeedWrapper.this.onAdClicked();
            }
        });
    }
}
