/*
 * Adapts a native ad from the ad SDK to the framework. It always reports download status 0 and
 * releases the SDK ad on destroy.
 */
package ad.adapter;

import com.jd.ad.sdk.nativead.JADNative;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;

import org.json.JSONObject;

public final class JdNativeAdapter extends AbstractCombineAd<JADNative> {
    public JdNativeAdapter(AdModel adModel,
                           String adapterId,
                           String requestId,
                           boolean bidding,
                           JSONObject extra,
                           long requestTime, boolean preload) {
        super(adModel, adapterId, requestId, bidding, extra, requestTime, preload);
    }
    @Override
    public final int getDownloadStatus(JADNative ad) {
        return 0;
    }

    @Override
    public final void onDestroy() {
        // Calling destroy and then clearing ad means a repeated onDestroy skips the SDK call.
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }
}
