/*
 * Adapts a loaded JD native ad. fillModel reads only the first entry of its material list, and
 * register binds the container and click views with a listener whose exposure and click calls
 * reach the base class's tracking. A missing or empty material list makes fillModel return false,
 * which the base class turns into a render error.
 */
package com.albevo.combine.core.base.rdfeed.wrapper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.albevo.combine.business.model.RdFeedModel;
import com.jd.ad.sdk.nativead.JADMaterialData;
import com.jd.ad.sdk.nativead.JADNative;
import com.jd.ad.sdk.nativead.JADNativeInteractionListener;

import java.util.ArrayList;
import java.util.List;

import ad.adapter.JdNativeAdapter;

/** A JD self-rendered feed ad. */
public class JadRdFeedWrapper extends VendorRdFeedWrapper<JdNativeAdapter> {

    public JadRdFeedWrapper(JdNativeAdapter combineAd) {
        super(combineAd);
    }

    @Override
    protected boolean fillModel(@NonNull RdFeedModel model) {
        List<JADMaterialData> data = combineAd.getAd().getDataList();
        // No material means nothing to show; returning false makes renderInternal report a render
        // error instead of success.
        if (data == null || data.isEmpty()) {
            return false;
        }
        // Only the first material is used; any further entries are ignored.
        JADMaterialData material = data.get(0);
        model.setTitle(material.getTitle());
        model.setDesc(material.getDescription());
        List<String> images = material.getImageUrls();
        model.setMaterialType(2);
        // The first image URL becomes the picture; with no images the picture is null.
        model.setSinglePic(images == null || images.isEmpty() ? null : images.get(0));
        // No download status is read here, so every ad from this network is a page ad (2).
        model.setActionType(2);
        return true;
    }

    @Override
    protected void register(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull List<View> clickViews) {
        JADNative ad = combineAd.getAd();
        ad.registerNativeView(activity, container, new ArrayList<>(clickViews), null, new JADNativeInteractionListener() {
            @Override
            public void onExposure() {
                // The unqualified name resolves to the wrapper's onAdShown, since the listener's
                // own callback is named onExposure.
                onAdShown();
            }

            @Override
            public void onClick(View view) {
                onAdClicked();
            }
        });
    }
}
