/*
 * Adapts one InterstitialAdExposureListener onto either a TelvaRel or a MixInterstitial exposure
 * listener, chosen by which constructor builds it. Each callback branches on kind and casts l to
 * the matching listener type.
 */
package ad.exposure2;

import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.albevo.combine.strategy.mixinterstitial.MixInterstitialAdExposureListener;
import com.albevo.combine.strategy.telvarel.TelvaRelAdExposureListener;

/**
 * Forwards interstitial exposure callbacks to either a mix splash or a mix interstitial listener.
 * The close callback is forwarded at most once.
 */
public final class ExposureListenerBridge implements InterstitialAdExposureListener {
    // 0: splash listener, 1: interstitial listener
    public final int kind;
    /**
     * Held as Object; kind fixes its real type, so the cast in each callback matches what the
     * constructor stored.
     */
    public final Object l;
    /**
     * The second constructor leaves this at the field default of false, so both kinds start
     * unclosed.
     */
    public boolean closed;

    public ExposureListenerBridge(TelvaRelAdExposureListener l) {
        kind = 0;
        closed = false;
        this.l = l;
    }

    public ExposureListenerBridge(MixInterstitialAdExposureListener l) {
        kind = 1;
        this.l = l;
    }

    @Override
    public final void onAdClick(ICombineAd ad) {
        if (kind == 0) {
            ((TelvaRelAdExposureListener) l).onAdClick(ad);
        } else {
            ((MixInterstitialAdExposureListener) l).onAdClick(ad);
        }
    }

    @Override
    public final void onAdExpose(ICombineAd ad) {
        if (kind == 0) {
            ((TelvaRelAdExposureListener) l).onAdExpose(ad);
        } else {
            ((MixInterstitialAdExposureListener) l).onAdExpose(ad);
        }
    }

    @Override
    public final void onAdRenderError(ICombineAd ad, String message) {
        if (kind == 0) {
            ((TelvaRelAdExposureListener) l).onAdRenderError(ad, message);
        } else {
            ((MixInterstitialAdExposureListener) l).onAdRenderError(ad, message);
        }
    }

    @Override
    public final void onAdClose(ICombineAd ad) {
        if (kind == 0) {
            // A repeated onAdClose finds closed already true and is dropped.
            if (!closed) {
                ((TelvaRelAdExposureListener) l).onAdClose(ad);
                // The flag is set after the forward, so if the wrapped onAdClose throws, closed
                // stays false and a later close is forwarded again.
                closed = true;
            }
        } else {
            if (!closed) {
                ((MixInterstitialAdExposureListener) l).onAdClose(ad);
                closed = true;
            }
        }
    }

    @Override
    public final void onAdSkip(ICombineAd ad) {
        if (kind == 0) {
            ((TelvaRelAdExposureListener) l).onAdSkip(ad);
        } else {
            ((MixInterstitialAdExposureListener) l).onAdSkip(ad);
        }
    }

    /**
     * Video completion reaches neither wrapped listener.
     */
    @Override
    public final void onVideoComplete() {
        // do nothing
    }
}
