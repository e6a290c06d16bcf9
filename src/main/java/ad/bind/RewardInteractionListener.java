/*
 * Forwards interaction events of a reward ad to its HlInteractionRewardVideo owner. The owner logs
 * each event, reports it, and passes it to its reward listener when one is set. Here exposure also
 * grants the reward: showing the ad triggers onReward right away.
 */
package ad.bind;

import android.os.Bundle;

import com.hailiang.advlib.core.AdRequestParam;
import com.brirarix.ad.mediation.rewardvideo.IMRewardVideoListener;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideo;

public final class RewardInteractionListener implements AdRequestParam.ADInteractionListener {

    public final HlInteractionRewardVideo owner;

    public RewardInteractionListener(HlInteractionRewardVideo owner) {
        this.owner = owner;
    }

    @Override
    public final void onADExposed() {
        HlInteractionRewardVideo host = owner;
        host.log("onADExposed");
        host.onReportShow();
        IMRewardVideoListener listener = host.getAdListener();
        if (listener != null) {
            listener.onADExpose();
        }
        host.log("onReward:");
        Bundle extras = MRewardVideo.getRewardParam(true);
        host.onReportVideo("cbok");
        IMRewardVideoListener l = host.getAdListener();
        if (l != null) {
            l.onReward(extras);
        }
    }

    @Override
    public final void onAdClick() {
        HlInteractionRewardVideo host = owner;
        host.log("onAdClick");
        host.onReportClick();
        IMRewardVideoListener listener = host.getAdListener();
        if (listener != null) {
            listener.onADClick();
        }
    }

    @Override
    public final void onAdClose(Bundle bundle) {
        HlInteractionRewardVideo host = owner;
        host.log("onAdClose:");
        // Closing is reported as a video event named closed before the listener gets onADClose.
        host.onReportVideo("closed");
        IMRewardVideoListener listener = host.getAdListener();
        if (listener != null) {
            listener.onADClose();
        }
    }

    @Override
    public final void onAdFailed(String message) {
        // Failures are only logged; no listener method is called.
        String msg = "onAdFailed:" + message;
        owner.log(msg);
    }
}
