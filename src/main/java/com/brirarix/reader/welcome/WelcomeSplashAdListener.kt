/*
 * Handles splash ad events for WelcomeFragment. Exposure starts the fragment's timeout and records
 * the time on HotStartActivity, and dismissal schedules a WelcomeFragmentTask.
 */
package com.brirarix.reader.welcome

import com.brirarix.ad.mediation.splash.IMSplashAdListener
import com.brirarix.ad.mediation.splash.MSplashAd
import com.brirarix.reader.KMApplication
import com.brirarix.reader.ad.HotStartActivity

class WelcomeSplashAdListener(private val fragment: WelcomeFragment, ad: MSplashAd) :
    IMSplashAdListener {
    override fun onADExpose() {
        fragment.startTimeout()
        HotStartActivity.adExposeTime = System.currentTimeMillis()
    }

    override fun onADClick() {
        // do nothing
    }

    override fun onADDismissed() {
        // Action 1 takes the "dismissed" branch, run 1000 ms later on the application handler.
        KMApplication.getInstance().handler.postDelayed(
            WelcomeFragmentTask(fragment, 1), 1000L
        )
    }

}
