/*
 * Handles page-state changes for an ad activity. State 1 turns on the stay timer in
 * InterstitialAdManager and, the first time after isInitialized is cleared, records the current
 * read time and increments today's show count before starting the stay check. Any other state
 * closes the activity without a transition animation.
 */
package com.brirarix.reader.ad

import android.app.Activity
import com.brirarix.reader.broswer.log.ReadTimeManager
import com.brirarix.reader.mmkv.MMKVConstant

class ActivityAdListener(private val activity: Activity) : PageChangeListener {
    override fun onPageChanged(currentState: Int, previousState: Int) {
        InterstitialAdManager.stayListener?.onPageChanged(currentState, previousState)
        if (currentState == 1) {
            InterstitialAdManager.isStayTimerEnabled = true
            // RewardAdActivityMatcher.onCreatedWith sets isInitialized back to false, so this
            // recording runs once for each newly attached activity.
            if (!InterstitialAdManager.isInitialized) {
                InterstitialAdManager.isInitialized = true
                //记录哪个阅读页时间展示了插屏广告
                DailyAdCounter.putDailyCount(
                    MMKVConstant.KEY_PAGE_AD_INTER_SHOW_TIME,
                    ReadTimeManager.readTime
                )
                // 记录广告展示
                DailyAdCounter.incrementDailyCount(MMKVConstant.KEY_PAGE_AD_SHOW_COUNT)
                InterstitialAdManager.checkStayTimer()
            }
        } else {
            if (!activity.isDestroyed || !activity.isFinishing) {
                // Passing 0 for both animations removes the exit transition before finish.
                activity.overridePendingTransition(0, 0)
                activity.finish()
            }
        }
    }
}
