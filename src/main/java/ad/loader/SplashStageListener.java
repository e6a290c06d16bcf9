/*
 * Turns splash SDK callbacks into SplashAdLoader stage reports. Index 0 stands for the bidding
 * stage and any other index for the fix stage, so failures become onStageResult(1 or 2) and
 * successes become onChannelSuccess with stage 1 or 2.
 */
package ad.loader;

import com.brirarix.ad.mediation.splash.IMSplashAdLoaderListener;

import java.util.List;

public final class SplashStageListener implements IMSplashAdLoaderListener {

    public final int index;
    public final SplashAdLoader owner;

    public SplashStageListener(SplashAdLoader owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onAdLoadFail(String errorCode, String errorMsg) {
        if (index == 0) {
            owner.onStageResult(1, errorCode, errorMsg);
        } else {
            owner.onStageResult(2, errorCode, errorMsg);
        }
    }

    @Override
    public final void onAdLoadSuccess(List list) {
        if (index == 0) {
            SplashAdLoader.onChannelSuccess(owner, 1, list);
        } else {
            SplashAdLoader.onChannelSuccess(owner, 2, list);
        }
    }
}
