/*
 * Sets RewardVideoAdHelper.rewardGranted to true whether the native ad load fails or succeeds. The
 * result list and the error details are ignored.
 */
package com.brirarix.reader.ad

import com.brirarix.ad.mediation.nat.IMNativeAdLoaderListener
import com.brirarix.ad.mediation.nat.MNativeAd

internal class NativeAdLoadListener : IMNativeAdLoaderListener<MNativeAd> {
    override fun onAdLoadFail(code: String?, msg: String?) {
        RewardVideoAdHelper.rewardGranted = true
    }

    override fun onAdLoadSuccess(result: List<MNativeAd>?) {
        RewardVideoAdHelper.rewardGranted = true
    }
}
