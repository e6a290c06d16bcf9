/*
 * Forwards a click on an ad view to XunFeiMixInterstitialRdFeedWrapper.onAdViewClick. It passes
 * along the ad data reference, wrapper and exposure listener that were captured when the listener
 * was built, so one instance serves one ad.
 */
package ads.callback;

import android.view.View;

import com.albevo.combine.core.mix.mixinterstitial.rdfeed.XunFeiMixInterstitialRdFeedWrapper;
import com.albevo.combine.strategy.mixinterstitial.MixInterstitialAdExposureListener;
import com.shu.priory.conn.NativeDataRef;

public final class XunFeiClickListener implements View.OnClickListener {

    public final NativeDataRef dataRef;
    public final XunFeiMixInterstitialRdFeedWrapper wrapper;
    public final MixInterstitialAdExposureListener exposureListener;

    public XunFeiClickListener(XunFeiMixInterstitialRdFeedWrapper wrapper, NativeDataRef dataRef, MixInterstitialAdExposureListener exposureListener) {
        this.dataRef = dataRef;
        this.exposureListener = exposureListener;
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(View v) {
        // The static call takes its arguments in a different order from the constructor: data ref,
        // exposure listener, wrapper, then the clicked view.
        XunFeiMixInterstitialRdFeedWrapper.onAdViewClick(dataRef, exposureListener, wrapper, v);
    }
}
