/*
 * Adapts a Baidu native response to the shared feed model so a NativeAdAdapter can draw it.
 * renderInternal must run first: it stores the exposure listener and builds rdFeedModel from the
 * response's text, logos, app info, material type and action type, then posts success or an error
 * to the main thread. bindAdToView then creates a view for the model's material type, fills it,
 * and registers the container and click views with the SDK, wiring clicks and exposure to the
 * stored listener.
 */
package com.albevo.combine.core.base.rdfeed.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ads.gdtfeed.BaiduFeedListener;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AppInfoParser;
import com.albevo.combine.business.model.RdFeedModel;
import com.albevo.combine.strategy.rdfeed.RdFeedExposureListener;
import com.albevo.combine.utils.MainHandler;
import com.albevo.combine.utils.NativeAdAdapter;
import com.albevo.player.services.base.Apps;
import com.lanrenex.toolkits.java.Collections;
import com.lanrenex.toolkits.java.Strings;

import ad.adapter.BaiduFeedAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BdRdFeedWrapper extends RdFeedWrapper<BaiduFeedAd> {

    /**
     * Taken from the wrapped ad at construction; isAvailable and registerViewForInteraction both
     * tolerate a null value.
     */
    private final NativeResponse nativeResponse;

    private RdFeedExposureListener exposureListener;

    public BdRdFeedWrapper(BaiduFeedAd ad) {
        super(ad);
        nativeResponse = ad.getAd();
    }

    @Override
    public View getContainerView(Activity context) {
        // No SDK root view is supplied; the displayed view comes from bindAdToView instead.
        return null;
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return nativeResponse != null && nativeResponse.isAdAvailable(context);
    }

    @Override
    public void registerViewForInteraction(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull final List<View> clickViews) {
        if (nativeResponse != null) {
            // The container is listed first, ahead of the caller's click views, so the whole
            // container is registered as clickable alongside them; the creative view list is
            // passed empty.
            final ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(container);
            clickableViews.addAll(clickViews);
            combineAd.container = container;

            final ArrayList<View> creativeViews = new ArrayList<>();
            // The exposure listener saved by renderInternal is passed on here, so rendering must
            // happen first for click and exposure callbacks to reach it.
            nativeResponse.registerViewForInteraction(container, creativeViews, clickableViews, new BaiduFeedListener(combineAd, exposureListener));
        }
    }

    @Override
    public void renderInternal(Activity activity, JSONObject nativeAdView, @NonNull final RdFeedExposureListener exposureListener) {
        this.exposureListener = exposureListener;

        if (activity == null) {
            exposureListener.onAdRenderError(combineAd, "context cannot be null");
            return;
        }

        rdFeedModel = new RdFeedModel();
        rdFeedModel.setTitle(nativeResponse.getTitle());
        rdFeedModel.setDesc(nativeResponse.getDesc());
        rdFeedModel.setAdSource(Apps.getAppContext().getString(R.string.ky_ad_sdk_source_name_bd));
        rdFeedModel.setAdSourceLogoUrl(nativeResponse.getBaiduLogoUrl());
        rdFeedModel.setBrandName(nativeResponse.getBrandName());
        rdFeedModel.setBrandLogo(nativeResponse.getIconUrl());
        rdFeedModel.setAppInfoModel(AppInfoParser.parseAppInfoModel(nativeResponse, "baidu"));
        String materialType = nativeResponse.getAdMaterialType();
        // NORMAL, HTML and VIDEO materials are all shown as images: type 3 when the response has
        // multiple picture URLs, otherwise type 2 with the single image URL. Any other material
        // sets type 0, posts a render error and skips the action type mapping.
        if (Strings.equalsIgnoreCase(materialType, NativeResponse.MaterialType.NORMAL.getValue())
                || Strings.equalsIgnoreCase(materialType, NativeResponse.MaterialType.HTML.getValue())
                || Strings.equalsIgnoreCase(materialType, NativeResponse.MaterialType.VIDEO.getValue())) {
            List<String> multiPics = nativeResponse.getMultiPicUrls();
            if (Collections.isNotEmpty(multiPics)) {
                rdFeedModel.setMaterialType(3);
                rdFeedModel.setMultiPics(multiPics);
            } else {
                rdFeedModel.setMaterialType(2);
                rdFeedModel.setSinglePic(nativeResponse.getImageUrl());
            }
        } else {
            rdFeedModel.setMaterialType(0);
            MainHandler.mainHandler.post(() -> exposureListener.onAdRenderError(combineAd, "MaterialType.UNKNOWN" + materialType));
            return;
        }

        // Maps the SDK action type onto the model's codes: SDK 2 becomes 1, SDK 1 and 3 both
        // become 2, and anything else becomes 0; for example, getAdActionType() returning 3 gives
        // actionType 2.
        switch (nativeResponse.getAdActionType()) {
            case 2:
                rdFeedModel.setActionType(1);
                break;
            case 1:
                rdFeedModel.setActionType(2);
                break;
            case 3:
                rdFeedModel.setActionType(2);
                break;
            default:
                rdFeedModel.setActionType(0);
        }
        // Success is posted to the main handler, whereas the null-activity error above is reported
        // synchronously on the calling thread.
        MainHandler.mainHandler.post(() -> exposureListener.onAdRenderSucceed(combineAd));
    }

    @Override
    public View bindAdToView(@NonNull Activity context, @NonNull ViewGroup container, @NonNull NativeAdAdapter adapter) {
        View view = adapter.createView(context, rdFeedModel.getMaterialType());
        adapter.renderAdView(view, rdFeedModel);
        registerViewForInteraction(context, container, adapter.getClickViews());
        return view;
    }
}
