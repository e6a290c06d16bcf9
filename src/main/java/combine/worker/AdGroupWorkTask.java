/*
 * Work item that, when run by the worker framework, requests one type of ad group and returns it
 * as the work result. kind picks the request method, and argument is passed to that method
 * unchanged.
 */
package combine.worker;

import com.albevo.combine.AdRequestLoader;
import com.albevo.combine.preload.PreloadHelper;
import com.lanrenex.base.worker.Work;

/**
 * Requests the ad group for the given argument, chosen by kind.
 */
public final class AdGroupWorkTask implements Work {

    /**
     * Each value from 0 to 9 maps to one AdRequestLoader request; any other value goes to
     * PreloadHelper.
     */
    public final int kind;
    public final int argument;

    /**
     * Argument comes before kind here, the reverse of the field order.
     */
    public AdGroupWorkTask(int argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    /**
     * Exceptions thrown by the request methods propagate out of onWork to the framework that runs
     * this work.
     */
    @Override
    public final Object onWork() throws Exception {
        int k = kind;
        int k2 = argument;
        switch (k) {
            case 0:
                return AdRequestLoader.requestTelvaRelAdGroup(k2);
            case 1:
                return AdRequestLoader.requestRdFeedAdGroup(k2);
            case 2:
                return AdRequestLoader.requestFeedDrawAdGroup(k2);
            case 3:
                return AdRequestLoader.requestSplashAdGroup(k2);
            case 4:
                return AdRequestLoader.requestRewardAdGroup(k2);
            case 5:
                return AdRequestLoader.requestZalleRoAdGroup(k2);
            case 6:
                return AdRequestLoader.requestMixInterstitialAdGroup(k2);
            case 7:
                return AdRequestLoader.requestMixFeedAdGroup(k2);
            case 8:
                return AdRequestLoader.requestMixRewardAdGroup(k2);
            case 9:
                return AdRequestLoader.requestFeedAdGroup(k2);
            // Out-of-range kinds are not rejected; they all fall back to the preload request.
            default:
                return PreloadHelper.requestAdGroup(k2);
        }
    }
}
