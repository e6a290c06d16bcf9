/*
 * Adapts a TelvaRel exposure listener so it can serve as a splash ad exposure listener. Each of
 * the six callbacks passes its ad, and any code, straight to the matching delegate method, with no
 * filtering, tracking or null check.
 */
package ad.splash.forward;

import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.strategy.telvarel.TelvaRelAdExposureListener;
import com.albevo.combine.strategy.splash.SplashAdExposureListener;

public final class SplashExposureForwarder implements SplashAdExposureListener {

    /**
     * Must be non-null; each callback calls it directly.
     */
    public final TelvaRelAdExposureListener delegate;

    public SplashExposureForwarder(TelvaRelAdExposureListener listener) {
        this.delegate = listener;
    }

    @Override
    public void onAdClick(ICombineAd ad) {
        delegate.onAdClick(ad);
    }

    @Override
    public void onAdClose(ICombineAd ad) {
        delegate.onAdClose(ad);
    }

    @Override
    public void onAdExpose(ICombineAd ad) {
        delegate.onAdExpose(ad);
    }

    @Override
    public void onAdRenderError(ICombineAd ad, String code) {
        // The error code string is passed on unchanged.
        delegate.onAdRenderError(ad, code);
    }

    @Override
    public void onAdSkip(ICombineAd ad) {
        delegate.onAdSkip(ad);
    }

    @Override
    public void onAdTransfer(ICombineAd ad) {
        delegate.onAdTransfer(ad);
    }
}
