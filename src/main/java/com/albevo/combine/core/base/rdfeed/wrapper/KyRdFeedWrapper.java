package com.albevo.combine.core.base.rdfeed.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AppInfoParser;
import com.albevo.combine.business.model.RdFeedModel;
import com.albevo.combine.business.model.kyad.KyAdModel;
import com.albevo.combine.kyad.rdfeed.IKyRdFeedAd;
import com.albevo.combine.strategy.rdfeed.RdFeedExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.MainHandler;
import com.albevo.combine.utils.NativeAdAdapter;
import com.albevo.player.services.base.Apps;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ad.adapter.KyRdFeedAd;
import app.ad.download.ClickPositionTracker;
import app.ad.view.KyRdFeedAdView;

/**
 * A self-rendered in-house (Ky) feed ad: its material comes from the Ky ad model, it counts as
 * shown once bound to its views, and a click on them opens what the ad leads to; the Ky server
 * hears of both.
 */
public class KyRdFeedWrapper extends RdFeedWrapper<KyRdFeedAd> {

    private RdFeedExposureListener exposureListener;

    public KyRdFeedWrapper(KyRdFeedAd combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public View getContainerView(Activity activity) {
        return null;
    }

    @Override
    public void renderInternal(Activity activity, JSONObject extra, @NonNull RdFeedExposureListener exposureListener) {
        this.exposureListener = exposureListener;
        IKyRdFeedAd ad = combineAd.getAd();
        if (activity == null || ad == null) {
            exposureListener.onAdRenderError(combineAd, "context or ad cannot be null");
            return;
        }
        KyAdModel model = ad.getKyAdModel();
        rdFeedModel = new RdFeedModel();
        rdFeedModel.title = model.getResourceTitle();
        rdFeedModel.desc = model.getResourceDesc();
        rdFeedModel.adSource = Apps.getAppContext().getString(R.string.ky_ad_sdk_source_name_ky);
        rdFeedModel.brandName = model.getAppName();
        rdFeedModel.brandLogo = model.getIconUrl();
        rdFeedModel.appInfoModel = AppInfoParser.parseAppInfoModel(model, "albevo");
        // A picture is single-image material (2); anything else is shown as video material (1)
        // with the resource as its cover.
        rdFeedModel.materialType = model.isImage() ? 2 : 1;
        rdFeedModel.singlePic = model.getResourceUrl();
        // 1 is a download ad, 2 opens a page.
        rdFeedModel.setActionType(ad.isDownload() ? 1 : 2);
        MainHandler.mainHandler.post(() -> exposureListener.onAdRenderSucceed(combineAd));
    }

    @Override
    public View bindAdToView(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull NativeAdAdapter adapter) {
        View view = adapter.createView(activity, rdFeedModel.materialType);
        adapter.renderAdView(view, rdFeedModel);
        registerViewForInteraction(activity, container, adapter.getClickViews());
        return view;
    }

    /** The bound views open the ad on a click; binding them is the ad's exposure. */
    @Override
    public void registerViewForInteraction(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull List<View> clickViews) {
        combineAd.container = container;
        List<View> views = new ArrayList<>(clickViews);
        views.add(container);
        for (View view : views) {
            view.setOnClickListener(this::clickAdView);
        }
        TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "");
        CombineAdSdk.getInstance().reportExposure(combineAd);
        KyRdFeedAdView adView = (KyRdFeedAdView) combineAd.getAd();
        adView.reporter.reportExposure(adView.adModel, container);
        if (exposureListener != null) {
            exposureListener.onAdExpose(combineAd);
        }
    }

    /** A click on the bound Ky feed view: tracked, told to the listener, and the landing page opens. */
    public void clickAdView(@Nullable View view) {
        IKyRdFeedAd ad = combineAd.getAd();
        if (ad == null) {
            return;
        }
        TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_click), "", "");
        if (exposureListener != null) {
            exposureListener.onAdClick(combineAd);
        }
        // The Ky server counts the click; the ad then opens its app, its download or its landing page.
        KyRdFeedAdView adView = (KyRdFeedAdView) ad;
        View clicked = view != null ? view : combineAd.container;
        ClickPositionTracker tracker = new ClickPositionTracker();
        adView.reporter.reportClickWithModel(adView.adModel, clicked, tracker);
        adView.trackClick(clicked, tracker);
    }
}
