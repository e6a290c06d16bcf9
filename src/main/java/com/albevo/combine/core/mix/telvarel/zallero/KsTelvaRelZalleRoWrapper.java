/*
 * Adapts a Kuaishou native ad to the launch interstitial dialog: fillMaterial copies its text, and
 * register hands the dialog's views to the SDK, whose callbacks drive the base class's show and
 * click handling.
 */
package com.albevo.combine.core.mix.telvarel.zallero;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsNativeAd;

import app.ad.nativeinterstitial.KsNativeInterstitialAd;
import app.interstitial.ZalleRoModel;

import java.util.ArrayList;
import java.util.List;

/** A Kuaishou native ad shown as the launch interstitial. */
public class KsTelvaRelZalleRoWrapper extends TelvaRelZalleRoAdWrapper<KsNativeInterstitialAd> {

    public KsTelvaRelZalleRoWrapper(KsNativeInterstitialAd combineAd) {
        super(combineAd);
    }

    @Override
    protected void fillMaterial(@NonNull ZalleRoModel material) {
        KsNativeAd ad = combineAd.getAd();
        // The title is the app name and the brand is the corporation name; the material type
        // passes through unchanged.
        material.title = ad.getAppName();
        material.desc = ad.getAdDescription();
        material.brandName = ad.getCorporationName();
        material.materialType = ad.getMaterialType();
    }

    @Override
    protected void register(@NonNull ViewGroup root, @NonNull List<View> clickViews) {
        combineAd.getAd().registerViewForInteraction(root, new ArrayList<>(clickViews), new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                // Qualified because the listener's own onAdClicked would otherwise hide the outer
                // method.
                KsTelvaRelZalleRoWrapper.this.onAdClicked();
            }

            @Override
            public void onAdShow(KsNativeAd ad) {
                onAdShown();
            }
        });
    }
}
