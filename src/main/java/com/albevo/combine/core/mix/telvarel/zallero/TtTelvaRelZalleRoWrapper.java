/*
 * Adapts a CSJ native ad to the launch interstitial dialog: fillMaterial copies its title,
 * description, source and first image, and register binds the dialog's views so the SDK's
 * callbacks reach the base class's show and click handling.
 */
package com.albevo.combine.core.mix.telvarel.zallero;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import app.ad.nativeinterstitial.TtNativeInterstitialAd;
import app.interstitial.ZalleRoModel;

import java.util.ArrayList;
import java.util.List;

/** A CSJ (ocean engine) native ad shown as the launch interstitial. */
public class TtTelvaRelZalleRoWrapper extends TelvaRelZalleRoAdWrapper<TtNativeInterstitialAd> {

    public TtTelvaRelZalleRoWrapper(TtNativeInterstitialAd combineAd) {
        super(combineAd);
    }

    @Override
    protected void fillMaterial(@NonNull ZalleRoModel material) {
        TTNativeAd ad = combineAd.getAd();
        material.title = ad.getTitle();
        material.desc = ad.getDescription();
        material.brandName = ad.getSource();
        List<TTImage> images = ad.getImageList();
        // The material type is fixed at 2 and paired with a single picture: the first image's URL,
        // or null when the list is null or empty.
        material.materialType = 2;
        material.singlePic = images == null || images.isEmpty() ? null : images.get(0).getImageUrl();
    }

    @Override
    protected void register(@NonNull ViewGroup root, @NonNull List<View> clickViews) {
        combineAd.getAd().registerViewForInteraction(root, new ArrayList<>(clickViews), new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                TtTelvaRelZalleRoWrapper.this.onAdClicked();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                // A creative click counts the same as an ordinary click; both forward to the base
                // handler.
                TtTelvaRelZalleRoWrapper.this.onAdClicked();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                onAdShown();
            }
        });
    }
}
