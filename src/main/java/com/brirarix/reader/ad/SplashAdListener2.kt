package com.brirarix.reader.ad

import com.brirarix.ad.mediation.splash.IMSplashAdListener
import com.brirarix.ad.mediation.splash.MSplashAd

/** Hot-start splash shown: records the exposure and closes the page when the ad is dismissed. */
class SplashAdListener2(private val activity: HotStartActivity, private val ad: MSplashAd) : IMSplashAdListener {
    override fun onADExpose() {
        HotStartActivity.adExposeTime = System.currentTimeMillis()
        HotStartActivity.log("onADExpose")
    }

    override fun onADClick() {
        HotStartActivity.log("onADClick")
    }

    override fun onADDismissed() {
        activity.finishWithReason("关闭")
    }
}
