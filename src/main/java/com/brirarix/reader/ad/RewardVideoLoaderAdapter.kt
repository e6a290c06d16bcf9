/*
 * Passes reward-video load results from the loader to RewardVideoMgr.notifyLoadResult, along with
 * the wrapped listener and loadType. On success the ad list goes through with null errors.
 */
package com.brirarix.reader.ad

import com.brirarix.ad.mediation.rewardvideo.IMRewardVideoLoaderListener
import com.brirarix.ad.mediation.rewardvideo.MRewardVideo

class RewardVideoLoaderAdapter(
    private val listener: IMRewardVideoLoaderListener<MRewardVideo>?,
    private val loadType: LoadType
) : IMRewardVideoLoaderListener<MRewardVideo> {
    override fun onAdLoadSuccess(ad: List<MRewardVideo?>?) {
        RewardVideoMgr.notifyLoadResult(true, ad, null, null, listener, loadType)
    }

    /**
     * On failure the ad list is null and both error strings go through unchanged.
     */
    override fun onAdLoadFail(arg0: String?, arg1: String?) {
        RewardVideoMgr.notifyLoadResult(false, null, arg0, arg1, listener, loadType)
    }

}
