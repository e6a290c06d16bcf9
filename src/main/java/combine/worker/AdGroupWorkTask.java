package combine.worker;

import com.albevo.combine.AdRecord;
import com.albevo.combine.preload.PreloadHelper;
import com.lanrenex.base.worker.Work;

/**
 * Requests the ad group for the given argument, chosen by kind.
 */
public final class AdGroupWorkTask implements Work {

    /**
     * Chooses the request. 0 to 9 map to the ten ad group types below, and any other value goes to
     * PreloadHelper.
     */
    public final int kind;
    public final int argument;

    public AdGroupWorkTask(int argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object onWork() throws Exception {
        int k = kind;
        int k2 = argument;
        // The same argument is passed unchanged to whichever request runs, and its result is
        // returned as the work result.
        switch (k) {
            case 0:
                return AdRecord.requestTelvaRelAdGroup(k2);
            case 1:
                return AdRecord.requestRdFeedAdGroup(k2);
            case 2:
                return AdRecord.requestFeedDrawAdGroup(k2);
            case 3:
                return AdRecord.requestSplashAdGroup(k2);
            case 4:
                return AdRecord.requestRewardAdGroup(k2);
            case 5:
                return AdRecord.requestZalleRoAdGroup(k2);
            case 6:
                return AdRecord.requestMixInterstitialAdGroup(k2);
            case 7:
                return AdRecord.requestMixFeedAdGroup(k2);
            case 8:
                return AdRecord.requestMixRewardAdGroup(k2);
            case 9:
                return AdRecord.requestFeedAdGroup(k2);
            default:
                return PreloadHelper.requestAdGroup(k2);
        }
    }
}
