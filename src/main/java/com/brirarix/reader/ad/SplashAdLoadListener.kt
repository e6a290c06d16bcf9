package com.brirarix.reader.ad

import com.brirarix.ad.mediation.splash.IMSplashAdLoaderListener
import com.brirarix.ad.mediation.splash.MSplashAd

/** Hot-start splash load: either outcome goes on to show what the SDK holds, or to close. */
class SplashAdLoadListener(private val activity: HotStartActivity) : IMSplashAdLoaderListener<MSplashAd> {
    override fun onAdLoadSuccess(list: List<MSplashAd>?) {
        HotStartActivity.log("onAdLoadSuccess")
        HotStartActivity.onAdLoaded(activity)
    }

    override fun onAdLoadFail(code: String?, message: String?) {
        HotStartActivity.log("onAdLoadFail:$code:$message")
        HotStartActivity.onAdLoaded(activity)
    }
}
