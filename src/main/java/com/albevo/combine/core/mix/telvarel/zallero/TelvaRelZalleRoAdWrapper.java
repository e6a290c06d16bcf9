/*
 * Shows a network's native ad as a launch interstitial in a ZalleRoDialog. showLaunchAd keeps the
 * exposure listener, has the subclass fill a ZalleRoModel, and builds the dialog. The dialog then
 * calls back to register its views, and the subclass's network listener calls onAdShown and
 * onAdClicked, which track the event and forward it. Closing and render failures go straight from
 * the dialog to the listener, and onDestroy dismisses a dialog that is still visible.
 */
package com.albevo.combine.core.mix.telvarel.zallero;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.core.mix.telvarel.TelvaRelAdWrapper;
import com.albevo.combine.strategy.telvarel.TelvaRelAdExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.view.ZalleRoDialog;
import com.albevo.player.services.base.Apps;

import app.interstitial.ZalleRoModel;

import org.json.JSONObject;

import java.util.List;

/**
 * A native ad shown as the launch interstitial: its material fills the interstitial dialog, and
 * the dialog's views are registered with the network, which tells the show and clicks.
 */
public abstract class TelvaRelZalleRoAdWrapper<T extends AbstractCombineAd<?>> extends TelvaRelAdWrapper<T> {
    public ZalleRoDialog dialog;
    /**
     * Set by showLaunchAd and null until then, which is why the network callbacks check it.
     */
    private TelvaRelAdExposureListener exposureListener;

    protected TelvaRelZalleRoAdWrapper(T combineAd) {
        super(combineAd);
    }

    /** Reads the network ad's material into the dialog's model. */
    protected abstract void fillMaterial(@NonNull ZalleRoModel material);

    /** Registers the dialog's views with the network, which then calls onAdShown and onAdClicked. */
    protected abstract void register(@NonNull ViewGroup root, @NonNull List<View> clickViews);

    @Override
    public boolean isAvailable(@NonNull Context context) {
        // Checks only that the network ad object is present; the context is not examined.
        return combineAd.getAd() != null;
    }

    @Override
    public boolean isInterstitialAd() {
        return true;
    }

    @Override
    public void showLaunchAd(Activity activity, @Nullable ViewGroup parent, JSONObject abInfo, TelvaRelAdExposureListener exposureListener) {
        // Stored before the checks so that the error path and the later callbacks report to the
        // same listener.
        this.exposureListener = exposureListener;
        if (activity == null || combineAd.getAd() == null) {
            exposureListener.onAdRenderError(combineAd, "context or ad cannot be null");
            return;
        }
        ZalleRoModel material = new ZalleRoModel();
        fillMaterial(material);
        dialog = new ZalleRoDialog(activity, material, combineAd.getAdModel().getAdSource(), parent, new ZalleRoDialog.Callback() {
            @Override
            public void onClose() {
                TrackFunnel.trackClose(combineAd);
                exposureListener.onAdClose(combineAd);
            }

            @Override
            public void onFailed(String message) {
                exposureListener.onAdRenderError(combineAd, message);
            }

            @Override
            public void onRegisterViewForInteraction(ViewGroup root, List<View> clickViews) {
                // The dialog supplies the root and click views; the subclass passes them to its
                // network SDK, which then reports the show and clicks.
                register(root, clickViews);
            }
        });
        dialog.show();
    }

    /** The network showed the ad. */
    protected void onAdShown() {
        // Marks the Combine ad as shown before tracking the exposure and reporting it to
        // CombineAdSdk.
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

    @Override
    public void onDestroy() {
        // Dismisses the dialog only if it is still on screen, before the base cleanup runs.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
