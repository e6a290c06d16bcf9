/*
 * Calls showSplashAd on the fragment whether loading succeeds or fails. The loaded ad list and the
 * error code and message are not used.
 */
package com.brirarix.reader.welcome

import com.brirarix.ad.mediation.splash.IMSplashAdLoaderListener
import com.brirarix.ad.mediation.splash.MSplashAd

class WelcomeSplashLoaderListener(private val fragment: WelcomeFragment) :
        IMSplashAdLoaderListener<MSplashAd> {

    override fun onAdLoadSuccess(mSplashAds: List<MSplashAd>) {
        fragment.showSplashAd()
    }

    override fun onAdLoadFail(errorCode: String?, errorMessage: String?) {
        fragment.showSplashAd()
    }
}
