/*
 * Shows a "rest" page in the reader that offers minutes of ad-free reading in exchange for a
 * reward video. onPageCreate puts the shared AdViewPageRest into the supplied container, wires
 * click and throttled touch handling, and titles the view from the reward item's succTime.
 * onPageShow records daily show data once per instance. recordShowTime stores the time of a failed
 * or unrewarded attempt; RewardAdListener2 calls it and clears rewardLoading on its status and
 * reward callbacks.
 */
package com.brirarix.reader.ad

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.brirarix.ad.core.base.AdStrategyManger
import com.brirarix.jni.JNIPage
import com.brirarix.reader.ad.view.AdViewPageRest
import com.brirarix.reader.broswer.log.ReadTimeManager
import com.brirarix.reader.broswer.ui.BookReaderActivity
import com.brirarix.reader.broswer.view.PageView
import com.brirarix.reader.mmkv.MMKVConstant
import java.text.SimpleDateFormat

class PageRestAd(
    activity: BookReaderActivity,
    pageView: PageView,
    val pageAdStrategy: AdDebugLogger?,
    container: FrameLayout,
) : AbstractReaderAdView(activity, pageView, container) {
    val activity3: Activity = activity
    val pageView3 = pageView
    val container3: ViewGroup = container
    /**
     * Created on first use and reused on every onPageCreate. Clearing the container first detaches
     * the previous copy, since adding a view that still has a parent throws.
     */
    private val adView by lazy {
        object : AdViewPageRest(activity) {
            override fun onDarkModeChange(isNightMode: Boolean) {}
        }
    }
    /**
     * Per instance, so each new PageRestAd counts its first show again.
     */
    private var hasShown = false
    var rewardLoading = false

    override val activity: Activity
        get() = activity3
    override val pageView2: PageView
        get() = pageView3

    override fun onPageCreate(page: JNIPage) {
        logEvent("onPageCreate")
        container3.removeAllViews()
        container3.addView(adView)
        adView.setOnClickListener(com.google.android.material.datepicker.ScreenClickDispatcher(this, 3))
        adView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(
                v: View?,
                event: MotionEvent,
            ): Boolean {
                // Every event is consumed, and an up or a cancel becomes performClick.
                // ClickThrottle.lastTimeUp is updated before the check, even for ignored touches.
                // Ups at 1000 ms and 1200 ms give an interval of 200, so the second is ignored. A
                // third up at 1450 ms is also ignored, because the interval is measured from 1200.
                if (event.action == MotionEvent.ACTION_UP
                    || event.action == MotionEvent.ACTION_CANCEL
                ) {
                    val cur = System.currentTimeMillis()
                    val interval = cur - ClickThrottle.lastTimeUp
                    ClickThrottle.lastTimeUp = cur
                    // 300ms 内的重复抬起不触发点击
                    if (interval < 300) {
                        return true
                    }
                    adView.performClick()
                }
                return true
            }
        })
        val item =
            AdStrategyManger.getInstance().pageV2?.rewardItem
        // succTime is divided by 60 with integer division. 90 gives "1分钟免广告", and a missing reward
        // item gives 0.
        val coin = item?.succTime ?: 0
        val s = coin / 60
        adView.setTitle("${s}分钟免广告")
    }

    override fun onDarkModeChange() {
    }

    override fun getLogTag() = "插页_休息"

    /**
     * Reports count 4 when a strategy object was supplied. It logs the time formatted in the
     * default time zone and stores the raw millisecond value under the rest-reward fail key.
     */
    fun recordShowTime() {
        if (pageAdStrategy != null) {
            AdDebugLogger.reportCount(4)
        }
        val cur = System.currentTimeMillis()
        val time = if (cur <= 0L) {
            cur.toString()
        } else {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(cur)
        }
        logEvent("setShowTime:时间" + time)
        DailyAdCounter.putDailyLongCount(MMKVConstant.KEY_PAGE_AD_REST_REWARD_FAIL_TIME, cur)
    }

    /**
     * super.onPageShow runs on every show. The once-per-instance block stores the current read
     * time under the rest show-time key and adds one to the daily page-ad show count.
     */
    override fun onPageShow() {
        super.onPageShow()
        if (hasShown) {
            return
        }
        hasShown = true
        DailyAdCounter.putDailyCount(
            MMKVConstant.KEY_PAGE_AD_REST_SHOW_TIME,
            ReadTimeManager.readTime,
        )
        DailyAdCounter.incrementDailyCount(MMKVConstant.KEY_PAGE_AD_SHOW_COUNT)
    }
}
