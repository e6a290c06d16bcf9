/*
 * Passes banner load results on to ReaderBottomAdManager: both success and failure are logged and
 * then call fetchAndShowAd, so display is attempted whatever the load outcome.
 */
package com.brirarix.reader.ad

import com.brirarix.ad.mediation.nat.IMNativeAdLoaderListener
import com.brirarix.ad.mediation.nat.MNativeAd

class BannerLoaderListener(
    val bannerView: ReaderBottomAdManager
) : IMNativeAdLoaderListener<MNativeAd> {
    override fun onAdLoadSuccess(ads: List<MNativeAd?>?) {
        bannerView.logAd("banner ad load success : ${ads?.size}")
        bannerView.fetchAndShowAd("onLoadComplete")
    }

    override fun onAdLoadFail(code: String?, msg: String?) {
        bannerView.logAd("banner ad load fail : code=$code | msg=$msg")
        bannerView.fetchAndShowAd("onLoadComplete")
    }
}
