/*
 * Receives reward video bidding results for a RewardVideoLoader. A success sets bit 1 of
 * resultFlags, sets paused as the success flag, adds any ads and checks for completion; a failure
 * goes to onError as load type 1.
 */
package ad.loader;

import com.brirarix.ad.mediation.rewardvideo.IMRewardVideoLoaderListener;

import java.util.List;

import util.AdUtils;

/** 激励视频竞价请求listener类 */
public final class RewardBiddingListener implements IMRewardVideoLoaderListener {

    public final RewardVideoLoader loader;

    public RewardBiddingListener(RewardVideoLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdLoadSuccess(List list) {
        RewardVideoLoader loader = this.loader;
        //置请求结果标志位
        loader.resultFlags |= 1;
        //置请求结果
        loader.paused = true;

        if (!AdUtils.isEmpty(list)) {
            loader.ads.addAll(list);
        }

        loader.checkComplete();
    }

    @Override
    public void onAdLoadFail(String errCode, String errMsg) {
        loader.onError(1, errCode, errMsg);
    }

}
