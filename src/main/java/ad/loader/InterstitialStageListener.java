/*
 * Adapts interstitial load callbacks for one branch of an InterstitialLoader. Stage 0 is reported
 * as the bidding branch (load type 1), and any other stage as the fixed-price branch (load type
 * 2). Successes go through onLoadResult and failures through onError.
 */
package ad.loader;

import com.brirarix.ad.mediation.interstitial.IMInterstitialLoaderListener;

import java.util.List;

public final class InterstitialStageListener implements IMInterstitialLoaderListener {
    public final int stage;
    public final InterstitialLoader loader;

    public InterstitialStageListener(InterstitialLoader loader, int stage) {
        this.stage = stage;
        this.loader = loader;
    }

    @Override
    public void onAdLoadSuccess(List list) {
        switch (stage) {
            case 0 :
                InterstitialLoader.onLoadResult(loader, 1, list);
                break;
            default :
                InterstitialLoader.onLoadResult(loader, 2, list);
                break;
        }
    }

    @Override
    public void onAdLoadFail(String errCode, String errMsg) {
        switch (stage) {
            case 0 :
                loader.onError(1, errCode, errMsg);
                break;
            default :
                loader.onError(2, errCode, errMsg);
                break;
        }
    }
}
