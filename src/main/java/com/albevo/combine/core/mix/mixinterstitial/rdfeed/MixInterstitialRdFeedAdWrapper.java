/*
 * Shows a self-rendered feed ad as an interstitial. The feed wrapper renders the ad first, and a
 * dialog is built from its material and shown only once rendering succeeds. Render, exposure and
 * click events pass straight from the feed wrapper to the interstitial listener, while close and
 * dialog failures come from the dialog's callback. The dialog hands its root and click views back
 * so the feed wrapper can register them for the show and clicks.
 */
package com.albevo.combine.core.mix.mixinterstitial.rdfeed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.albevo.combine.business.model.RdFeedModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.core.base.rdfeed.wrapper.RdFeedWrapper;
import com.albevo.combine.core.mix.mixinterstitial.MixInterstitialWrapper;
import com.albevo.combine.strategy.mixinterstitial.MixInterstitialAdExposureListener;
import com.albevo.combine.strategy.rdfeed.RdFeedExposureListener;
import com.albevo.combine.view.ZalleRoDialog;

import ad.exposure.CacheKey;
import app.interstitial.ZalleRoModel;

import org.json.JSONObject;

import java.util.List;

/**
 * A self-rendered feed ad shown as an interstitial: the network's self-rendered wrapper renders
 * it, the interstitial dialog shows its material, and the dialog's views are registered with the
 * network for the show and clicks.
 */
public abstract class MixInterstitialRdFeedAdWrapper<T extends AbstractCombineAd<?>> extends MixInterstitialWrapper<T> {
    /**
     * Owned by this wrapper: availability, rendering, the material model and cleanup all go
     * through it.
     */
    public final RdFeedWrapper<T> rdFeedWrapper;
    /**
     * Null until a render succeeds; it is replaced on each successful render, and the Baidu
     * subclass's onShakeDismiss reads it to close the dialog.
     */
    public ZalleRoDialog dialog;

    protected MixInterstitialRdFeedAdWrapper(T combineAd, RdFeedWrapper<T> rdFeedWrapper) {
        super(combineAd);
        this.rdFeedWrapper = rdFeedWrapper;
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        // No check of its own: availability is whatever the feed wrapper reports.
        return rdFeedWrapper.isAvailable(context);
    }

    @Override
    public void showMixInterstitialAdInternal(Activity activity, JSONObject extra, MixInterstitialAdExposureListener exposureListener) {
        // Nothing is shown here. The dialog appears only from onAdRenderSucceed, so a failed
        // render reaches the listener as onAdRenderError and no dialog is ever created.
        rdFeedWrapper.render(activity, extra, new RdFeedExposureListener() {
            @Override
            public boolean onExposureFailed(CacheKey cacheKey) {
                return exposureListener.onExposureFailed(cacheKey);
            }

            @Override
            public void onAdExpose(ICombineAd<?> ad) {
                exposureListener.onAdExpose(ad);
            }

            @Override
            public void onAdClick(ICombineAd<?> ad) {
                exposureListener.onAdClick(ad);
            }

            @Override
            public void onAdRenderError(ICombineAd<?> ad, String message) {
                exposureListener.onAdRenderError(ad, message);
            }

            @Override
            public void onAdRenderSucceed(ICombineAd<?> ad) {
                // The only path to showDialog, so the dialog exists only after a successful
                // render.
                showDialog(activity, exposureListener);
            }
        });
    }

    private void showDialog(Activity activity, MixInterstitialAdExposureListener exposureListener) {
        // The model is read after render success and copied field by field into the dialog's
        // material.
        RdFeedModel model = rdFeedWrapper.getRdFeedModel();
        ZalleRoModel material = new ZalleRoModel();
        material.title = model.title;
        material.desc = model.desc;
        material.adSource = model.adSource;
        material.adSourceLogoUrl = model.adSourceLogoUrl;
        material.adSourceLogoBitmap = model.adSourceLogoBitmap;
        material.brandName = model.brandName;
        material.brandLogo = model.brandLogo;
        material.singlePic = model.singlePic;
        material.multiPics = model.multiPics;
        material.videoView = model.videoView;
        material.appInfo = model.appInfoModel;
        material.materialType = model.materialType;
        // The dialog is told the ad source from combineAd's model. Its callback reports close and
        // failure for combineAd itself, not for the ad the feed wrapper passed in.
        dialog = new ZalleRoDialog(activity, material, combineAd.getAdModel().getAdSource(), null, new ZalleRoDialog.Callback() {
            @Override
            public void onClose() {
                exposureListener.onAdClose(combineAd);
            }

            @Override
            public void onFailed(String message) {
                exposureListener.onAdRenderError(combineAd, message);
            }

            @Override
            public void onRegisterViewForInteraction(ViewGroup root, List<View> clickViews) {
                // Without this step the feed wrapper never learns which views in the dialog belong
                // to the ad.
                rdFeedWrapper.registerViewForInteraction(activity, root, clickViews);
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // Dismissed only if it is still showing. Cleanup then goes to the feed wrapper, not to the
        // base class's onDestroy.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        rdFeedWrapper.onDestroy();
    }
}
