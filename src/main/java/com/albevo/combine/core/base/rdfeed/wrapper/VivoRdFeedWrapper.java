/*
 * Turns a loaded vivo native response into the shared feed model and registers the app-drawn
 * container with it; both steps check for the response themselves and do nothing when it is
 * missing.
 */
package com.albevo.combine.core.base.rdfeed.wrapper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.albevo.combine.business.model.RdFeedModel;
import com.vivo.ad.nativead.NativeResponse;

import java.util.List;

import ad.adapter.VivoNativeAdapter;

/**
 * A vivo self-rendered feed ad: its show and clicks reach the loader's listener, which tells the
 * exposure listener kept on the record.
 */
public class VivoRdFeedWrapper extends VendorRdFeedWrapper<VivoNativeAdapter> {

    public VivoRdFeedWrapper(VivoNativeAdapter combineAd) {
        super(combineAd);
    }

    @Override
    protected boolean fillModel(@NonNull RdFeedModel model) {
        // No response means nothing was loaded, so false is returned and the model is left
        // unfilled.
        NativeResponse response = combineAd.response;
        if (response == null) {
            return false;
        }
        // The listener is handed to the adapter before any field is filled, so it is already in
        // place when the SDK's show and click callbacks arrive.
        combineAd.exposureListener = exposureListener;
        model.setTitle(response.getTitle());
        model.setDesc(response.getDesc());
        model.setBrandLogo(response.getIconUrl());
        model.setMaterialType(2);
        model.setSinglePic(response.getImgUrl());
        // Download status 1 gives action type 1; any other status, for example 0, gives 2.
        model.setActionType(combineAd.getDownloadStatus(combineAd.getAd()) == 1 ? 1 : 2);
        return true;
    }

    @Override
    protected void register(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull List<View> clickViews) {
        if (combineAd.response != null) {
            combineAd.container = container;
            // Only one click view goes to the SDK: the first of clickViews, or the container when
            // the list is empty. For example, [button, image] registers only button.
            combineAd.response.registerView(container, clickViews.isEmpty() ? container : clickViews.get(0));
        }
    }
}
