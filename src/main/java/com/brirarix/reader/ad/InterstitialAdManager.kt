/*
 * Shows a cached interstitial ad on the current activity and loads one when the cache is empty,
 * with all state held in this singleton. showAd with ShowType.ENTRY takes an ad from KMAdSdk. If
 * none is cached, it calls loadAd with LoadType.NO_AD_SHOW. notifyLoadResult then calls showAd
 * again with ShowType.LOAD_COMPLETE whether or not the load succeeded, which either shows the new
 * ad or clears isFetching. Showing an ad resets the stay timer state and registers a pending ad
 * with AdActivityTracker.
 */
package com.brirarix.reader.ad

import android.app.Activity
import android.os.CountDownTimer
import android.util.Log
import com.brirarix.ad.mediation.base.GetAdParam
import com.brirarix.ad.mediation.interstitial.IMInterstitialLoaderListener
import com.brirarix.ad.mediation.interstitial.MInterstitial
import com.brirarix.ad.mediation.interstitial.MInterstitialLoadParam
import com.brirarix.ad.sdk.KMAdSdk
import com.brirarix.reader.ReaderDefaults
import com.brirarix.reader.lifecycle.ActivityLifecycleMonitorManager
import com.taobao.tao.log.TLog

object InterstitialAdManager {

    // 广告位配置
    var isInitialized = false                        // 是否初始化完毕
    var isFetching = false                           // 是否正在获取广告
    var isLoading = false                            // 是否正在加载广告
    var currentAdSlotCode = ""                       // 当前广告位代码
    var currentBookId = ""                           // 当前书籍ID
    var stayController: AdFullScreenHelper? = null   // 当前广告的停留控制器
    var isStayTimerEnabled = false                   // 广告停留计时器是否启用
    var stayListener: PageChangeListener? = null     // 页面变化监听器
    var pendingAd: AdActivityTracker.PendingAd? = null // 待处理的广告Activity追踪器
    var stayCountDownTimer: CountDownTimer? = null   // 广告停留倒计时计时器
    var stayTimeMs = 0                               // 广告停留时间（毫秒）
    var isStayTimerRunning = false                   // 广告停留计时器是否正在运行

    /**
     * Example: stayTimeMs 3000 enables stay and starts a 3000 ms countdown ticking every 1000 ms,
     * while stayTimeMs 0 disables stay. Calls made while the timer is disabled or already running
     * change nothing.
     */
    fun checkStayTimer() {
        if (!isStayTimerEnabled) return
        if (isStayTimerRunning) return
        logDebug("checkStay:stayTimeMS=$stayTimeMs")
        if (stayTimeMs > 0) {
            isStayTimerRunning = true
            stayController?.setStayEnabled(true)
            stayCountDownTimer = InterstitialCountdownTimer(stayTimeMs.toLong(), 1000L).start()
        } else {
            stayController?.setStayEnabled(false)
        }
    }

    fun loadAd(adSlotCode: String, bookId: String = "", type: LoadType) {
        // Even this refusal goes through notifyLoadResult, so a NO_AD_SHOW request still calls
        // back into showAd and releases isFetching.
        if (isLoading) {
            logDebug("广告加载中...")
            notifyLoadResult(
                success = false,
                ads = null,
                code = "广告加载中",
                msg = "广告加载中",
                listener = null,
                type = type,
            )
            return
        }
        // Only an activity that is neither destroyed nor finishing is used as the load context.
        val currentActivity: Activity? = ActivityLifecycleMonitorManager
            .currentActivity
            ?.takeIf { !it.isDestroyed && !it.isFinishing }
        if (currentActivity == null) {
            logDebug("loadAd:currentActivity是null")
            notifyLoadResult(
                success = false,
                ads = null,
                code = "未获取到广告",
                msg = "未获取到广告",
                listener = null,
                type = type,
            )
            return
        }
        // When the gate refuses, a failed result is reported and isLoading stays false.
        if (!AdRequestGate.canRequestAd("阅读页激励", adSlotCode)) {
            logDebug("不加载广告：满足缓存条件")
            notifyLoadResult(
                success = false,
                ads = null,
                code = "未获取到广告",
                msg = "未获取到广告",
                listener = null,
                type = type,
            )
            return
        }
        // Set only after every check has passed; notifyLoadResult clears it when the SDK reports
        // back through InterstitialLoadListener.
        isLoading = true
        val param = MInterstitialLoadParam().apply {
            setAdSlotCode(adSlotCode)
            setBookId(bookId)
            setContext(currentActivity)
        }
        KMAdSdk.loadInterstitial(param, InterstitialLoadListener(null, type))
    }

    fun logDebug(msg: String) {
        val tag = "KMLogAd_阅读页激励"
        if (ReaderDefaults.defaultEnabled) {
            TLog.logi("AD", tag, msg)
        } else {
            Log.i(tag, msg)
        }
        AdBizLog.trackBizLog(tag, msg, null)
    }

    fun notifyLoadResult(
        success: Boolean,
        ads: List<MInterstitial>? = null,
        code: String? = "",
        msg: String? = "",
        listener: IMInterstitialLoaderListener<MInterstitial>? = null,
        type: LoadType,
    ) {
        // For NO_AD_SHOW the success flag and listener are ignored, and the show is retried with
        // the slot code and book id stored by the last showAd call.
        isLoading = false
        if (type == LoadType.NO_AD_SHOW) {
            showAd(currentAdSlotCode, currentBookId, ShowType.LOAD_COMPLETE)
        } else {
            if (success) {
                listener?.onAdLoadSuccess(ads)
            } else {
                listener?.onAdLoadFail(code, msg)
            }
        }
    }

    fun showAd(adSlotCode: String, bookId: String, showType: ShowType) {
        if (ShowType.ENTRY == showType) {
            if (isFetching) {
                logDebug("showAd:广告获取中不在获取,adSlotCode:$adSlotCode,mAdSlotCode:$currentAdSlotCode")
                return
            }
        }
        // Set before the activity check so that a second ENTRY call returns early while a load is
        // running. Each exit path clears it except the ENTRY reload, which leaves it set until
        // showAd runs again from notifyLoadResult.
        isFetching = true
        val currentActivity: Activity? = ActivityLifecycleMonitorManager
            .currentActivity
            ?.takeIf { !it.isDestroyed && !it.isFinishing }
        if (currentActivity == null) {
            logDebug("showAd:currentActivity是null")
            isFetching = false
            return
        }
        currentAdSlotCode = adSlotCode
        currentBookId = bookId
        val param = GetAdParam().apply {
            setAdSlotCode(adSlotCode)
            setBookId(bookId)
        }
        val interstitial = KMAdSdk.getInterstitial(param)
        logDebug("showAd:ad:${interstitial?.hashCode()?.toString() ?: "null"}")
        if (interstitial == null) {
            // A LOAD_COMPLETE call that still finds no ad ends the attempt here instead of loading
            // again, which stops the show and load cycle.
            when (showType) {
                ShowType.ENTRY -> {
                    loadAd(adSlotCode, bookId, LoadType.NO_AD_SHOW)
                    return
                }
                else -> {}
            }
            isFetching = false
        } else {
            interstitial.setAdListener(InterstitialAdListener2(interstitial))
            // 重置
            isStayTimerEnabled = false
            isStayTimerRunning = false
            stayTimeMs = 0
            // Any countdown left from a previous ad is cancelled before the new ad starts.
            stayCountDownTimer?.cancel()
            stayCountDownTimer = null
            if (AdActivityTracker.instance == null) {
                synchronized(AdActivityTracker::class.java) {
                    if (AdActivityTracker.instance == null) {
                        AdActivityTracker.instance = AdActivityTracker()
                    }
                }
            }
            // Scheduled before showAd so the matcher is already pending when activities are
            // created during the show; if none matches, it expires after 5000 ms.
            AdActivityTracker.instance!!.schedule(RewardAdActivityMatcher())
            interstitial.showAd(currentActivity)
            isFetching = false
        }
    }
}
