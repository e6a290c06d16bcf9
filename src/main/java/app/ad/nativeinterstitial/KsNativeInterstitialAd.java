/*
 * Wraps a KsNativeAd for the combine framework, reporting its download status from the ad's
 * interaction type and releasing it on destroy.
 */
package app.ad.nativeinterstitial;

import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.kwad.sdk.api.KsNativeAd;

import org.json.JSONObject;

public final class KsNativeInterstitialAd extends AbstractCombineAd<KsNativeAd> {
    public KsNativeInterstitialAd(AdModel adModel, String adUnitId, String sceneId, boolean isBidding, JSONObject bidEcpm, long expireTimestamp, boolean isCache) {
        super(adModel, adUnitId, sceneId, isBidding, bidEcpm, expireTimestamp, isCache);
    }

    @Override
    public final int getDownloadStatus(KsNativeAd o) {
        KsNativeAd ksNativeAd = o;
        if (ksNativeAd == null) {
            return 0;
        }
        // Interaction type 1 gives status 1 and type 2 gives status 2; any other value, for
        // example 3, falls through to 0.
        switch (ksNativeAd.getInteractionType()) {
            case 1:
                return 1;
            case 2:
                return 2;
        }
        return 0;
    }

    @Override
    public final void onDestroy() {
        // Only clears the reference; no method is called on the KsNativeAd itself.
        ad = null;
    }
}
