package com.albevo.combine.core.base.rdfeed.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.business.model.RdFeedModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.rdfeed.RdFeedExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.MainHandler;
import com.albevo.combine.utils.NativeAdAdapter;
import com.albevo.player.services.base.Apps;

import org.json.JSONObject;

import java.util.List;

/**
 * A self-rendered feed ad whose network tells the show and clicks through its own listener: the
 * subclass reads the material into the model and registers the views; the show and clicks it
 * hears are tracked, reported and told to the listener here.
 */
public abstract class VendorRdFeedWrapper<T extends AbstractCombineAd<?>> extends RdFeedWrapper<T> {

    protected RdFeedExposureListener exposureListener;

    protected VendorRdFeedWrapper(T combineAd) {
        super(combineAd);
    }

    /** Reads the network ad's material into the model; false when it has none to show. */
    protected abstract boolean fillModel(@NonNull RdFeedModel model);

    /** Registers the views with the network, which then calls onAdShown and onAdClicked. */
    protected abstract void register(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull List<View> clickViews);

    @Override
    public View getContainerView(Activity activity) {
        return null;
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void renderInternal(Activity activity, JSONObject extra, @NonNull RdFeedExposureListener exposureListener) {
        this.exposureListener = exposureListener;
        RdFeedModel model = new RdFeedModel();
        if (activity == null || combineAd.getAd() == null || !fillModel(model)) {
            exposureListener.onAdRenderError(combineAd, "context or ad cannot be null");
            return;
        }
        rdFeedModel = model;
        MainHandler.mainHandler.post(() -> exposureListener.onAdRenderSucceed(combineAd));
    }

    @Override
    public View bindAdToView(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull NativeAdAdapter adapter) {
        View view = adapter.createView(activity, rdFeedModel.getMaterialType());
        adapter.renderAdView(view, rdFeedModel);
        registerViewForInteraction(activity, container, adapter.getClickViews());
        return view;
    }

    @Override
    public void registerViewForInteraction(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull List<View> clickViews) {
        if (combineAd.getAd() != null) {
            register(activity, container, clickViews);
        }
    }

    /** The network showed the ad. */
    protected void onAdShown() {
        combineAd.succeed = true;
        TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "");
        CombineAdSdk.getInstance().reportExposure(combineAd);
        if (exposureListener != null) {
            exposureListener.onAdExpose(combineAd);
        }
    }

    /** The user clicked the ad. */
    protected void onAdClicked() {
        TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_click), "", "");
        if (exposureListener != null) {
            exposureListener.onAdClick(combineAd);
        }
    }
}
