/*
 * Handles page changes on an ad screen. Every change is forwarded to SplashAdState's page
 * listener. Reaching page 1 arms the stay check and, once per shown ad, records the read time and
 * increments the daily page-ad count. Any other page closes the activity with no transition
 * animation.
 */
package com.brirarix.reader.ad

import android.app.Activity
import com.brirarix.reader.broswer.log.ReadTimeManager
import com.brirarix.reader.mmkv.MMKVConstant

class ActivityAdStateListener(
    private val activity: Activity
) : PageChangeListener {

    override fun onPageChanged(pageIndex: Int, pageCount: Int) {
        SplashAdState.stateListener?.onPageChanged(pageIndex, pageCount)
        if (pageIndex == 1) {
            SplashAdState.stayChecking = true
            if (!SplashAdState.pageAdShown) {
                SplashAdState.pageAdShown = true
                DailyAdCounter.putDailyCount(
                    MMKVConstant.KEY_PAGE_AD_INTER_SHOW_TIME,
                    ReadTimeManager.readTime
                )
                DailyAdCounter.incrementDailyCount(MMKVConstant.KEY_PAGE_AD_SHOW_COUNT)
                SplashAdState.checkStay()
            }
        } else {
            if (!activity.isDestroyed || !activity.isFinishing) {
                activity.overridePendingTransition(0, 0)
                activity.finish()
            }
        }
    }
}
