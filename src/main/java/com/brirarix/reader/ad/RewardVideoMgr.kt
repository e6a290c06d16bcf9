/*
 * Shows rewarded video ads for a slot and loads one on demand when none is ready, reporting status
 * and reward results to an AdStateListener. show goes to showVideo, which asks KMAdSdk for a ready
 * ad. On an ENTRY call with no ad, showVideo opens a loading dialog and calls loadVideo with
 * NO_AD_SHOW. notifyLoadResult then re-enters showVideo as LOAD_COMPLETE, using the slot, book and
 * callback stored earlier. isLoading and isShowing are shared by all callers and guard against
 * overlapping loads and overlapping ENTRY shows.
 */
package com.brirarix.reader.ad

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.brirarix.ad.mediation.base.GetAdParam
import com.brirarix.ad.mediation.rewardvideo.IMRewardVideoListener
import com.brirarix.ad.mediation.rewardvideo.IMRewardVideoLoaderListener
import com.brirarix.ad.mediation.rewardvideo.MRewardVideo
import com.brirarix.ad.mediation.rewardvideo.MRewardVideoLoadParam
import com.brirarix.ad.sdk.KMAdSdk
import com.brirarix.commons.tools.os.AppScope
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.ad.view.LoadingDialog
import com.brirarix.reader.lifecycle.ActivityLifecycleMonitorManager
import com.brirarix.reader.task.bean.TaskAward
import com.taobao.tao.log.TLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.RepositoryProvider
import com.brirarix.reader.BuildConfig

object RewardVideoMgr {

    /**
     * Also passed to AdRequestGate.canRequestAd and built into the log tag in logMessage.
     */
    private val logTag = "激励视频"

    // 加载状态
    private var isLoading = false

    // 视频显示中标记
    private var isShowing = false

    // 广告代码
    private var adSlotCode = ""

    // 书籍ID
    private var bookId = ""

    // 广告状态监听器
    private var callback: AdStateListener? = null

    // 加载弹窗
    private var loadingDialog: LoadingDialog? = null

    /**
     * 显示激励视频广告
     * @param adSlotCode 广告位代码
     * @param bookId 书籍ID（可选）
     * @param callback 广告状态回调（可选）
     * @param showType 广告展示类型
     */
    @JvmOverloads
    fun show(
        adSlotCode: String,
        bookId: String? = "",
        callback: AdStateListener? = null,
        showType: ShowType = ShowType.ENTRY
    ) {
        showVideo(adSlotCode, bookId ?: "", callback, showType)
    }

    /**
     * 加载激励视频广告
     * @param bookId 书籍ID（可选）
     * @param type 加载类型
     */
    @JvmOverloads
    fun loadVideo(adSlotCode: String, bookId: String = "", type: LoadType) {
        // A second load while one is running is reported as a failure at once; with NO_AD_SHOW
        // this still reaches showVideo, which retries the ready-ad lookup.
        if (isLoading) {
            val msg = "广告加载中"
            logMessage("广告加载中...")
            notifyLoadResult(false, null, msg, msg, null, type)
            return
        }

        // Only an Activity that is neither finishing nor destroyed is used as the load context.
        val currentActivity = ActivityLifecycleMonitorManager.currentActivity?.takeIf {
            !it.isDestroyed && !it.isFinishing
        }
        if (currentActivity == null) {
            val msg = "未获取到广告"
            logMessage("loadVideo:currentActivity是null")
            notifyLoadResult(false, null, msg, msg, null, type)
            return
        }
        // When the gate refuses, the load is skipped and reported as failed before isLoading is
        // ever set.
        if (!AdRequestGate.canRequestAd(logTag, adSlotCode)) {
            logMessage("不加载广告：满足缓存条件")
            notifyLoadResult(false, null, "未获取到广告", "未获取到广告", null, type)
            return
        }
        // Set only after every early exit has passed, and notifyLoadResult clears it again.
        isLoading = true

        // 创建视频加载参数
        val loadParam = MRewardVideoLoadParam().apply {
            setAdSlotCode(adSlotCode)
            setBookId(bookId)
            setContext(currentActivity)
        }

        // 加载激励视频
        KMAdSdk.loadRewardVideo(
            loadParam,
            RewardVideoLoaderAdapter(
                null,
                type,
            )
        )
    }

    /**
     * 显示视频广告
     * @param adSlotCode 广告位ID
     * @param bookId 当前书籍ID
     * @param callback 广告状态回调，可用于处理视频加载失败等问题
     * @param showType 广告展示类型
     */
    private fun showVideo(adSlotCode: String, bookId: String, callback: AdStateListener?, showType: ShowType) {
        // 入口调用时视频广告已在处理中，不重复处理
        if (showType == ShowType.ENTRY && isShowing) {
            // A repeated ENTRY for the same slot is dropped silently, and only a different slot
            // gets the busy message: with slot A in progress, a request for slot B gives B's
            // callback a false status.
            if (adSlotCode != RewardVideoMgr.adSlotCode) {
                callback?.onAdStatusChanged(
                    "视频加载中，请稍后再来看看吧~ ",
                    false
                )
            }
            logMessage("showVideo:视频加载中不在加载,adSlotCode:$adSlotCode,mAdSlotCode:${RewardVideoMgr.adSlotCode}")
            return
        }
        // 标记视频广告为处理状态
        isShowing = true

        // 获取当前未销毁的 Activity
        val currentActivity = ActivityLifecycleMonitorManager.currentActivity?.takeIf {
            !it.isDestroyed && !it.isFinishing
        }
        if (currentActivity == null) {
            logMessage("showVideo:currentActivity是null")
            // Cleared before returning so that a later ENTRY call is not turned away as busy.
            isShowing = false
            callback?.onAdStatusChanged("当前暂无小视频，请稍后再来看看吧~ ", false)
            return
        }

        // 更新当前广告位、书籍ID和回调引用
        RewardVideoMgr.adSlotCode = adSlotCode
        // Stored so notifyLoadResult can resume this request; the next show call overwrites them.
        RewardVideoMgr.bookId = bookId
        RewardVideoMgr.callback = callback

        // 获取激励视频广告参数
        val getAdParam = GetAdParam().apply {
            setAdSlotCode(adSlotCode)
            setBookId(bookId)
        }
        // 获取激励视频广告
        val ad = KMAdSdk.getRewardVideo(getAdParam)
        logMessage("showVideo:ad:${ad?.hashCode()?.toString() ?: "null"}")
        // With no ready ad, ENTRY starts a load and waits, while any other type gives up, so each
        // ENTRY leads to at most one load and one retry.
        if (ad == null) {
            when (showType) {
                ShowType.ENTRY -> {
                    loadingDialog?.dismiss()
                    val tempLoadingDialog = LoadingDialog(currentActivity)
                    tempLoadingDialog.show()
                    loadingDialog = tempLoadingDialog
                    // isShowing stays true during the load, so further ENTRY calls are turned away
                    // until the retry finishes.
                    loadVideo(adSlotCode, bookId, LoadType.NO_AD_SHOW)
                }

                else -> {
                    isShowing = false
                    loadingDialog?.let {
                        // The dismissal is posted to the main looper so it runs on the UI thread,
                        // whatever thread reached this point.
                        Handler(Looper.getMainLooper()).post { it.dismiss() }
                    }
                    callback?.onAdStatusChanged(
                        "暂无小视频，请稍后再来看看吧~ ",
                        false
                    )
                    // Cleared after its final status so that a later notifyLoadResult cannot reuse
                    // it.
                    RewardVideoMgr.callback = null
                }
            }
            return
        }
        // 设置监听器
        ad.setAdListener(RewardVideoListener(callback, ad))
        // 显示广告
        ad.showRewardVideo(currentActivity)
        // isShowing covers only the lookup and the load, and it is cleared as soon as
        // showRewardVideo returns.
        isShowing = false
        loadingDialog?.let {
            Handler(Looper.getMainLooper()).post { it.dismiss() }
        }
        // A true status means only that the ad was handed off for display; the reward outcome
        // comes later through RewardVideoListener, using the callback captured there.
        callback?.onAdStatusChanged("", true)
        RewardVideoMgr.callback = null
    }

    /**
     * 激励视频广告回调监听
     */
    class RewardVideoListener(
        private val callback: AdStateListener?,
        private val ad: MRewardVideo
    ) : IMRewardVideoListener {
        /**
         * Set in onReward so that onADClose can report whether the reward was earned.
         */
        private var rewardBundle: Bundle? = null

        override fun onADExpose() {
            logMessage("onADExpose")
            // Uses the manager's current adSlotCode, not a value captured when this listener was
            // made.
            KMAdSdk.recyclingAd(adSlotCode, ad)
        }

        override fun onError(code: String, msg: String) {
            logMessage("code:${code},msg:${msg}")
        }

        override fun onADClick() {
            logMessage("onADClick")
        }

        override fun onADClose() {
            logMessage("onADClose:${MRewardVideo.isRewardSuc(rewardBundle)}")
            callback?.onRewardChanged(ad.price, MRewardVideo.isRewardSuc(rewardBundle))
        }

        override fun onVideoComplete() {
            logMessage("onVideoComplete")
        }

        override fun onReward(param: Bundle) {
            logMessage("onReward:${MRewardVideo.isRewardSuc(param)}")
            this.rewardBundle = param
            // The reward result goes to onPageAdChanged here and to onRewardChanged again on
            // close, each time with the ad's price.
            callback?.onPageAdChanged(ad.price, MRewardVideo.isRewardSuc(param))
        }
    }

    fun notifyLoadResult(
        isSuccess: Boolean,
        data: List<MRewardVideo?>? = null,
        errCode: String? = "",
        errMsg: String? = "",
        listener: IMRewardVideoLoaderListener<MRewardVideo>? = null,
        loadType: LoadType
    ) {
        isLoading = false
        when (loadType) {
            LoadType.NO_AD_SHOW -> {
                // Resumes the stored request while ignoring isSuccess, data and listener, so the
                // outcome depends only on whether getRewardVideo now finds an ad.
                showVideo(adSlotCode, bookId, callback, ShowType.LOAD_COMPLETE)
            }

            else -> {
                // Other load types only forward to the given listener, and a null listener drops
                // the result.
                if (isSuccess) {
                    listener?.onAdLoadSuccess(data)
                } else {
                    listener?.onAdLoadFail(errCode, errMsg)
                }
            }
        }
    }

    /**
     * 日志记录工具方法
     */
    fun logMessage(msg: String) {
        val tag = "KMLogAd_$logTag"
        // TLog is used when BuildConfig.INIT_HA is set, otherwise Logcat. Either way the line
        // also goes to AdBizLog.
        if (BuildConfig.INIT_HA) {
            TLog.logi("AD", tag, msg)
        } else {
            Log.i(tag, msg)
        }
        AdBizLog.trackBizLog(tag, msg, null)
    }

    // 任务上报
    fun claimRewardFromServer(
        id: String,
        position: String,
        ecpm: String,
        callback: (Boolean, TaskAward?) -> Unit
    ) {
        // The report runs without holding the calling thread, and the callback runs on the main
        // thread.
        AppScope.launch(Dispatchers.Main) {
            val result = RepositoryProvider.welfareApi().reportVideo(id, position, ecpm)
            if (result is HttpResult.Success) {
                Log.d("Task", "Report watching video success")
                callback.invoke(true, result.data)
            } else if (result is HttpResult.Failure) {
                Log.w("Task", "Report watching video failed : ${result.code} || ${result.message}")
                callback.invoke(false, null)
            }
        }
    }
}
