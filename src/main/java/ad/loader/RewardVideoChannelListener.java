package ad.loader;

import com.brirarix.ad.mediation.rewardvideo.IMRewardVideoLoaderListener;

import java.util.List;

/**
 * Forwards one reward video load result to its ConcurrentLoader, passing curLoadId and this
 * instance with each call.
 */
public final class RewardVideoChannelListener implements IMRewardVideoLoaderListener {

    public final ConcurrentLoader owner;
    public final int curLoadId;

    public RewardVideoChannelListener(ConcurrentLoader owner, int curLoadId) {
        this.owner = owner;
        this.curLoadId = curLoadId;
    }

    @Override
    public final void onAdLoadSuccess(List list) {
        // With a null owner, both callbacks return without doing anything.
        if (owner == null) {
            return;
        }
        owner.onSuccess(curLoadId, this, list);
    }

    @Override
    public final void onAdLoadFail(String errorCode, String errorMsg) {
        if (owner == null) {
            return;
        }
        owner.onFail(curLoadId, this, errorCode, errorMsg);
    }

    @Override
    public final String toString() {
        return "curLoadId:" + curLoadId;
    }
}
