/*
 * Holds process-wide state for reader-page reward videos and the stay countdown tied to page ads.
 * On an entry request with no cached ad, showVideo calls loadVideo with NO_AD_SHOW; the result
 * returns through RewardLoaderListener into notifyLoadResult, which calls showVideo again with the
 * slot, book and callback saved earlier. The loading and showing flags block overlapping loads and
 * shows. ActivityAdStateListener arms stayChecking on page 1 and calls checkStay, and showVideo
 * resets that stay state before each show.
 */
package com.brirarix.reader.ad

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import com.brirarix.ad.mediation.base.GetAdParam
import com.brirarix.ad.mediation.rewardvideo.IMRewardVideoListener
import com.brirarix.ad.mediation.rewardvideo.IMRewardVideoLoaderListener
import com.brirarix.ad.mediation.rewardvideo.MRewardVideo
import com.brirarix.ad.mediation.rewardvideo.MRewardVideoLoadParam
import com.brirarix.ad.sdk.KMAdSdk
import com.brirarix.reader.broswer.log.ReadTimeManager
import com.brirarix.reader.lifecycle.ActivityLifecycleMonitorManager
import com.taobao.tao.log.TLog
import com.brirarix.reader.BuildConfig

object SplashAdState {

    var loading = false
    var pageAdShown = false
    var showing = false
    var bookId = ""
    var adSlotCode = ""
    var rewardCallback: AdStateListener? = null
    var stateListener: PageChangeListener? = null
    var stayListener: AdFullScreenHelper? = null
    var stayChecking = false
    /**
     * Countdown length in milliseconds; zero or less makes checkStay disable the stay feature
     * instead of starting a timer.
     */
    var stayTimeMs = 0
    var stayStarted = false
    var stayTimer: CountDownTimer? = null
    var adEventListener: AdActivityTracker.PendingAd? = null

    fun loadVideo(
        adSlotCode: String,
        bookId: String = "",
        type: LoadType
    ) {
        // A load requested while another is pending is reported as a failure through
        // notifyLoadResult, so a NO_AD_SHOW caller still gets its showVideo follow-up.
        if (loading) {
            log("广告加载中...")
            notifyLoadResult(false, errorCode = "广告加载中", errorMessage = "广告加载中", loadType = type)
            loading = true
            return
        }
        val currentActivity = ActivityLifecycleMonitorManager.currentActivity
            ?.takeIf { !it.isDestroyed && !it.isFinishing }
        if (currentActivity == null) {
            log("loadVideo:currentActivity是null")
            notifyLoadResult(false, errorCode = "未获取到广告", errorMessage = "未获取到广告", loadType = type)
            return
        }
        // When the gate refuses, the failure is reported synchronously, so for NO_AD_SHOW this
        // immediately re-enters showVideo with LOAD_COMPLETE.
        if (AdRequestGate.canRequestAd("阅读页激励", adSlotCode)) {
            loading = true
            MRewardVideoLoadParam().apply {
                this.adSlotCode = adSlotCode
                this.bookId = bookId
                this.context = currentActivity
                // The loader listener wraps a null listener, so for load types other than
                // NO_AD_SHOW the result only clears the loading flag.
                KMAdSdk.loadRewardVideo(
                    this,
                    RewardLoaderListener(null, type)
                )
            }
        } else {
            log("不加载广告：满足缓存条件")
            notifyLoadResult(false, errorCode = "未获取到广告", errorMessage = "未获取到广告", loadType = type)
        }
    }

    fun showVideo(
        adSlotCode: String,
        bookId: String,
        rewardCallback: AdStateListener?,
        showType: ShowType
    ) {
        // Only ENTRY requests are rejected while a show is in progress, and the caller is told
        // only when it asks for a different slot than the one in progress.
        if (showType == ShowType.ENTRY && showing) {
            if (adSlotCode != this.adSlotCode && rewardCallback != null) {
                rewardCallback.onAdStatusChanged("视频加载中，请稍后再来看看吧~ ", false)
            }
            log("showVideo:视频加载中不在加载,adSlotCode:$adSlotCode,mAdSlotCode:${this.adSlotCode}")
            return
        }
        showing = true
        val currentActivity = ActivityLifecycleMonitorManager.currentActivity
            ?.takeIf { !it.isDestroyed && !it.isFinishing }
        if (currentActivity == null) {
            log("showVideo:currentActivity是null")
            showing = false
            rewardCallback?.onAdStatusChanged("当前暂无小视频，请稍后再来看看吧~ ", false)
            return
        }
        // Stored before the fetch because a NO_AD_SHOW load later calls showVideo again with these
        // saved values through notifyLoadResult.
        this.adSlotCode = adSlotCode
        this.bookId = bookId
        this.rewardCallback = rewardCallback
        val ad = KMAdSdk.getRewardVideo(
            GetAdParam().apply {
                this.adSlotCode = adSlotCode
                this.bookId = bookId
            }
        )
        log("showVideo:ad:${ad?.hashCode()?.toString() ?: "null"}")
        if (ad == null) {
            // ENTRY falls back to a load and leaves showing set until the result re-enters here;
            // LOAD_COMPLETE gives up, so the chain cannot loop back into loadVideo.
            when (showType) {
                ShowType.ENTRY -> {
                    loadVideo(adSlotCode, bookId, LoadType.NO_AD_SHOW)
                }

                else -> {
                    showing = false
                    rewardCallback?.onAdStatusChanged("暂无小视频，请稍后再来看看吧~ ", false)
                    this.rewardCallback = null
                }
            }
            return
        }
        ad.setAdListener(RewardVideoListener(rewardCallback, ad))
        // Stay state is reset so this ad's countdown can start only after the next page-1 change
        // arms it again.
        stayChecking = false
        stayStarted = false
        stayTimeMs = 0
        stayTimer?.cancel()
        stayTimer = null
        if (AdActivityTracker.instance == null) {
            synchronized(AdActivityTracker::class.java) {
                if (AdActivityTracker.instance == null) {
                    AdActivityTracker.instance = AdActivityTracker()
                }
            }
        }
        AdActivityTracker.instance!!.schedule(RewardAdActivityMatcher())
        ad.showRewardVideo(currentActivity)
        // After showRewardVideo returns, the callback is told of success and then dropped, so a
        // later load result cannot reuse it.
        showing = false
        rewardCallback?.onAdStatusChanged("", true)
        this.rewardCallback = null
    }

    fun notifyLoadResult(
        success: Boolean,
        ads: List<MRewardVideo?>? = null,
        errorCode: String = "",
        errorMessage: String = "",
        listener: IMRewardVideoLoaderListener<MRewardVideo>? = null,
        loadType: LoadType
    ) {
        // NO_AD_SHOW ignores both success and the passed listener and always retries showVideo
        // with the stored slot, book and callback; other types forward only when a listener is
        // given.
        loading = false
        if (loadType == LoadType.NO_AD_SHOW) {
            showVideo(this.adSlotCode, this.bookId, this.rewardCallback, ShowType.LOAD_COMPLETE)
        } else if (success) {
            listener?.onAdLoadSuccess(ads)
        } else {
            listener?.onAdLoadFail(errorCode, errorMessage)
        }
    }

    // Starts the stay countdown once the page ad is on screen
    fun checkStay() {
        // Both guards keep the countdown from starting more than once until showVideo resets them:
        // stayChecking comes from page 1, and stayStarted is set once the timer runs.
        if (!stayChecking) return
        if (stayStarted) return
        log("checkStay:stayTimeMS=$stayTimeMs")
        if (stayTimeMs > 0) {
            stayStarted = true
            stayListener?.setStayEnabled(true)
            // For example, a stayTimeMs of 5000 gives a 5000 ms timer with a 1000 ms interval.
            stayTimer = AdCountdownTimer(stayTimeMs.toLong(), 1000L).start()
        } else {
            stayListener?.setStayEnabled(false)
        }
    }

    private class RewardVideoListener(
        private val callback: AdStateListener?,
        private val video: MRewardVideo
    ) : IMRewardVideoListener {

        /**
         * Kept from onReward so that onADClose reports the same reward outcome; it stays null if
         * no reward event arrived before the close.
         */
        var rewardBundle: Bundle? = null

        override fun onReward(bundle: Bundle) {
            val message = "onReward:${MRewardVideo.isRewardSuc(bundle)}"
            log(message)
            rewardBundle = bundle
            if (callback != null) {
                val enable = MRewardVideo.isRewardSuc(bundle)
                callback.onPageAdChanged(video.price, enable)
            }
        }

        override fun onADExpose() {
            log("onADExpose")
            // The adSlotCode used here is the slot that showVideo stored on SplashAdState, not a
            // value captured by this listener.
            KMAdSdk.isCtrAd(
                adSlotCode,
                video,
                ReadTimeManager.readTime.toLong(),
                com.alimm.tanx.core.ad.event.track.expose.AdSdkCallbacks(7)
            )
            KMAdSdk.recyclingAd(adSlotCode, video)
        }

        override fun onVideoComplete() {
            log("onVideoComplete")
        }

        override fun onADClose() {
            val message = "onADClose:${MRewardVideo.isRewardSuc(rewardBundle)}"
            log(message)
            if (callback != null) {
                val isEnable = MRewardVideo.isRewardSuc(rewardBundle)
                callback.onRewardChanged(video.price, isEnable)
            }
        }

        override fun onError(code: String, msg: String) {
            val message = "code:$code,msg:$msg"
            log(message)
        }

        override fun onADClick() {
            log("onADClick")
            // A click ends the stay: the feature is disabled and the running countdown is
            // cancelled and dropped.
            stayListener?.setStayEnabled(false)
            stayTimer?.cancel()
            stayTimer = null
        }
    }

    fun log(msg: String) {
        val tag = "KMLogAd_" + "阅读页激励"
        // TLog when INIT_HA is set, logcat otherwise; every message is also recorded by
        // AdBizLog.
        if (BuildConfig.INIT_HA) {
            TLog.logi("AD", tag, msg)
        } else {
            Log.i(tag, msg)
        }
        AdBizLog.trackBizLog(tag, msg, null)
    }
}
