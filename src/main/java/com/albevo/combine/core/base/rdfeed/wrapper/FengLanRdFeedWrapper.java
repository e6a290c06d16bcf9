/*
 * Turns a Galtedor native ad into the shared feed model and hands its exposure and click handling
 * back to the SDK. renderInternal saves the exposure listener and fills rdFeedModel with text, a
 * bundled logo bitmap, app info and either an image or a video view, depending on the native type,
 * then signals success or an error. bindAdToView builds the adapter's view for that material type,
 * and registerViewForInteraction attaches the listener and passes the container and click views to
 * the SDK's exposure call, so renderInternal must run first.
 */
package com.albevo.combine.core.base.rdfeed.wrapper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ads.gdtfeed.GalteDorFeedListener;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AppInfoParser;
import com.albevo.combine.business.model.RdFeedModel;
import com.albevo.combine.strategy.rdfeed.RdFeedExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.combine.utils.MainHandler;
import com.albevo.combine.utils.NativeAdAdapter;
import com.albevo.player.services.base.Apps;
import com.galtedor.adsdk.nativ.NativeAdData;

import ad.adapter.GaltedorFeedAd;

import java.util.List;

import org.json.JSONObject;

/**
 * Maps a Galtedor native ad into an RdFeedModel for rendering.
 */
public class FengLanRdFeedWrapper extends RdFeedWrapper<GaltedorFeedAd> {

    private final NativeAdData nativeResponse;

    private RdFeedExposureListener exposureListener;

    public FengLanRdFeedWrapper(GaltedorFeedAd ad) {
        super(ad);
        nativeResponse = ad.getAd();
    }

    @Override
    public View getContainerView(Activity context) {
        return nativeResponse.getAdRootView(context);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        // Availability only checks that the SDK object exists; no further check is made here.
        return nativeResponse != null;
    }

    @Override
    public void registerViewForInteraction(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull final List<View> clickViews) {
        CombineLog.logDebug("FenLan registerViewForInteraction:" + nativeResponse);
        if (nativeResponse != null) {
            // The listener is registered before the views are handed to onExposed, and it receives
            // the exposure listener saved by renderInternal.
            nativeResponse.registerNativeItemListener(new GalteDorFeedListener(combineAd, exposureListener));
            nativeResponse.onExposed(container, clickViews);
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
        rdFeedModel.setAdSource(Apps.getAppContext().getString(R.string.ky_ad_sdk_source_name_fenglan));
        // The source logo is a bundled drawable, decoded into a new Bitmap on each render rather
        // than taken from a URL.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_fenglan_ad_logo);
        rdFeedModel.setAdSourceLogoBitmap(bitmap);

        rdFeedModel.setBrandLogo(nativeResponse.getIconUrl());
        rdFeedModel.setAppInfoModel(AppInfoParser.parseAppInfoModel(nativeResponse, "FengLan"));
        // Native type 0 is a still image shown as material type 2; type 1 is video, shown as
        // material type 1 with the image URL also stored; any other type sets 0 and posts a render
        // error.
        if (nativeResponse.getNativeType() == 0) {
            rdFeedModel.setMaterialType(2);
            rdFeedModel.setSinglePic(nativeResponse.getImgUrl());
        } else if (nativeResponse.getNativeType() == 1) {
            rdFeedModel.setMaterialType(1);
            View videoAdView = nativeResponse.getVideoView(activity);
            if (videoAdView != null) {
                rdFeedModel.setVideoView(videoAdView);
                rdFeedModel.setSinglePic(nativeResponse.getImgUrl());
            } else {
                // A missing video view fails synchronously, marks the ad unsuccessful and tracks
                // the failure at the call-exposure stage, unlike the unknown-type case, which only
                // posts the error.
                exposureListener.onAdRenderError(combineAd, "video view is null");
                //上报渲染
                combineAd.succeed = false;
                TrackFunnel.track(combineAd,
                        Apps.getAppContext().getString(R.string.ad_stage_call_exposure),
                        "video view is null", "");
                return;
            }
        } else {
            rdFeedModel.setMaterialType(0);
            MainHandler.mainHandler.post(() -> exposureListener.onAdRenderError(combineAd,
                    "MaterialType.UNKNOWN:" + nativeResponse.getNativeType()));
            return;
        }
        // Success is reported directly on the calling thread, not posted to the main handler.
        exposureListener.onAdRenderSucceed(combineAd);
    }

    @Override
    public View bindAdToView(@NonNull Activity context, @NonNull ViewGroup container, @NonNull NativeAdAdapter adapter) {
        View view = adapter.createView(context, rdFeedModel.getMaterialType());
        adapter.renderAdView(view, rdFeedModel);
        registerViewForInteraction(context, container, adapter.getClickViews());
        return view;
    }
}
