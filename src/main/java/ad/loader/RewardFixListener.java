/*
 * Receives fixed-price (保价) reward video results for a RewardVideoLoader. A success sets bit 2 of
 * resultFlags, sets paused, adds any ads and checks for completion; a failure goes to onError as
 * load type 2, which may load the next tier.
 */
package ad.loader;

import com.brirarix.ad.mediation.base.LOAD_STATUS;
import com.brirarix.ad.mediation.rewardvideo.IMRewardVideoLoaderListener;

import java.util.List;

import util.AdUtils;

/** 激励视频保价请求listener类 */
public final class RewardFixListener implements IMRewardVideoLoaderListener {

    public final RewardVideoLoader loader;

    public RewardFixListener(RewardVideoLoader loader) {
        this.loader = loader;
    }

    /**
     * Load time and load status callbacks are ignored; only success and failure drive the loader.
     */
    @Override
    public void setLoadTimeMillis(long loadTimeMillis) {

    }

    @Override
    public void onLoadComplete(LOAD_STATUS loadStatus) {

    }

    @Override
    public void onAdLoadSuccess(List list) {
        RewardVideoLoader loader = this.loader;
        //置请求结果标志位
        loader.resultFlags |= 2;
        //置请求结果
        loader.paused = true;

        if (!AdUtils.isEmpty(list)) {
            loader.ads.addAll(list);
        }

        loader.checkComplete();
    }

    @Override
    public void onAdLoadFail(String errCode, String errMsg) {
        loader.onError(2, errCode, errMsg);
    }
}
