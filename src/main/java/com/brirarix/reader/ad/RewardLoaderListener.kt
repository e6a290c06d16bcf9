/*
 * Adapts reward video load callbacks into SplashAdState.notifyLoadResult, carrying the wrapped
 * listener and load type so the shared state can clear its loading flag and decide whether to
 * retry a show or forward the result.
 */
package com.brirarix.reader.ad

import com.brirarix.ad.mediation.rewardvideo.IMRewardVideoLoaderListener
import com.brirarix.ad.mediation.rewardvideo.MRewardVideo

class RewardLoaderListener(
    val listener: IMRewardVideoLoaderListener<MRewardVideo>?,
    val loadType: LoadType
) : IMRewardVideoLoaderListener<MRewardVideo> {

    override fun onAdLoadSuccess(ads: List<MRewardVideo?>?) {
        SplashAdState.notifyLoadResult(true, ads, listener = listener, loadType = loadType)
    }

    override fun onAdLoadFail(code: String, msg: String) {
        SplashAdState.notifyLoadResult(
            false,
            errorCode = code,
            errorMessage = msg,
            listener = listener,
            loadType = loadType
        )
    }
}
