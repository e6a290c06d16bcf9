/*
 * Implements the Qumeng load listener that QmRewardLoader attaches to each reward request, with
 * handlers for native data, video readiness and load failure.
 */
package ad.reward.loader;

import com.qumeng.advlib.core.AdRequestParam;

public final class QmAdLoadListener implements AdRequestParam.ADLoadListener {
    @Override
    public void loaded(AdRequestParam.NativeADDataRef nativeADDataRef) {

    }

    @Override
    public void loadFail(int code, String message) {

    }

    @Override
    public void loadReady(AdRequestParam.VideoADDataRef videoADDataRef) {

    }
}
