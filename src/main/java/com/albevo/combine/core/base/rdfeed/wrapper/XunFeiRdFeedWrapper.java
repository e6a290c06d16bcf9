/*
 * Turns a loaded iFlytek native ad into the shared feed model, lets an app adapter draw it, and
 * reports the show and clicks to the SDK by hand. renderInternal must run first, because it stores
 * the exposure listener and fills rdFeedModel. bindAdToView then reads that model before it
 * registers the views for exposure and clicks.
 */
package com.albevo.combine.core.base.rdfeed.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.business.model.RdFeedModel;
import com.albevo.combine.strategy.rdfeed.RdFeedExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.MainHandler;
import com.albevo.combine.utils.NativeAdAdapter;
import com.albevo.player.services.base.Apps;
import com.brirarix.reader.ui.tts.dialog.ViewClickDispatcher;
import com.shu.priory.conn.NativeDataRef;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ad.adapter.ShuNativeAdapter;

/**
 * An iFlytek self-rendered feed ad: the app reports its show and clicks to the SDK itself, the
 * show when its views are bound and each click on them.
 */
public class XunFeiRdFeedWrapper extends RdFeedWrapper<ShuNativeAdapter> {

    /**
     * Set by renderInternal and read by the exposure and click paths. It is null before rendering,
     * and both paths then skip the listener.
     */
    private RdFeedExposureListener exposureListener;

    public XunFeiRdFeedWrapper(ShuNativeAdapter combineAd) {
        super(combineAd);
    }

    @Override
    public View getContainerView(Activity activity) {
        // No SDK view exists for this ad; the app builds one in bindAdToView instead.
        return null;
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void renderInternal(Activity activity, JSONObject extra, @NonNull RdFeedExposureListener exposureListener) {
        // Kept before the checks, so a later registration still has the listener even after a
        // render error.
        this.exposureListener = exposureListener;
        NativeDataRef ad = combineAd.getAd();
        if (activity == null || ad == null) {
            exposureListener.onAdRenderError(combineAd, "context or ad cannot be null");
            return;
        }
        rdFeedModel = new RdFeedModel();
        rdFeedModel.setTitle(ad.getTitle());
        rdFeedModel.setDesc(ad.getDesc());
        rdFeedModel.setBrandLogo(ad.getIconUrl());
        rdFeedModel.setMaterialType(2);
        rdFeedModel.setSinglePic(ad.getImgUrl());
        // Action type 3 is a download (1); the others open a page (2).
        rdFeedModel.setActionType(ShuNativeAdapter.mapActionType(ad) == 1 ? 1 : 2);
        // Success is posted rather than called, so the listener runs after renderInternal returns,
        // unlike the direct error call above.
        MainHandler.mainHandler.post(() -> exposureListener.onAdRenderSucceed(combineAd));
    }

    @Override
    public View bindAdToView(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull NativeAdAdapter adapter) {
        // rdFeedModel is only set by a successful renderInternal, so binding before that throws a
        // NullPointerException.
        View view = adapter.createView(activity, rdFeedModel.getMaterialType());
        adapter.renderAdView(view, rdFeedModel);
        registerViewForInteraction(activity, container, adapter.getClickViews());
        return view;
    }

    @Override
    public void registerViewForInteraction(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull List<View> clickViews) {
        NativeDataRef ad = combineAd.getAd();
        if (ad == null) {
            return;
        }
        // Copied so that adding the container leaves the caller's list unchanged; the container
        // becomes clickable too.
        List<View> views = new ArrayList<>(clickViews);
        views.add(container);
        for (View view : views) {
            view.setOnClickListener(new ViewClickDispatcher(this, ViewClickDispatcher.action_xunfei_rd_feed_click));
        }
        // The show counts only when the SDK's onExposure accepts the container. Only then are the
        // funnel, the SDK report and the listener told.
        if (ad.onExposure(container)) {
            TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "");
            CombineAdSdk.getInstance().reportExposure(combineAd);
            if (exposureListener != null) {
                exposureListener.onAdExpose(combineAd);
            }
        }
    }

    /** A click on a bound view: reported to the SDK, tracked and told to the listener. */
    public static void onAdViewClick(XunFeiRdFeedWrapper wrapper, @Nullable View view) {
        NativeDataRef ad = wrapper.combineAd.getAd();
        // A click counts only when the SDK's onClick accepts it; the view may be null and is
        // passed on as it is.
        if (ad == null || !ad.onClick(view)) {
            return;
        }
        TrackFunnel.track(wrapper.combineAd, Apps.getAppContext().getString(R.string.ad_stage_click), "", "");
        if (wrapper.exposureListener != null) {
            wrapper.exposureListener.onAdClick(wrapper.combineAd);
        }
    }
}
