/*
 * Treats every status change of a PPSNativeView as an exposure, whatever the status code. It takes
 * the AbstractCombineAd from the view's tag and passes it to SplashAdView.reportExposure, which
 * notifies the listener, tracks the stage and reports to CombineAdSdk.
 */
package com.albevo.combine.view;

import com.huawei.openalliance.ad.views.PPSNativeView;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.telvarel.TelvaRelAdExposureListener;

public final class NativeStatusListener implements PPSNativeView.OnNativeAdStatusChangedListener {

    public final TelvaRelAdExposureListener listener;

    public NativeStatusListener(TelvaRelAdExposureListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStatusChanged(PPSNativeView nativeView, int status) {
        AbstractCombineAd combineAd = (AbstractCombineAd) nativeView.getTag();
        SplashAdView.reportExposure(listener, combineAd, nativeView);
    }
}
