/*
 * Adapts the PPS native ad click callback. It casts the clicked view's tag to an AbstractCombineAd
 * and hands it to SplashAdView.reportClick, which notifies the listener and tracks the click
 * stage.
 */
package com.albevo.combine.view;

import android.view.View;

import com.huawei.openalliance.ad.views.PPSNativeView;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.telvarel.TelvaRelAdExposureListener;

public final class NativeClickListener implements PPSNativeView.OnNativeAdClickListener {

    public final TelvaRelAdExposureListener listener;

    public NativeClickListener(TelvaRelAdExposureListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        AbstractCombineAd combineAd = (AbstractCombineAd) view.getTag();
        SplashAdView.reportClick(listener, combineAd, view);
    }
}
