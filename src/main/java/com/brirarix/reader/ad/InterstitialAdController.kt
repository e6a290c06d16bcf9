/*
 * Decides whether an interstitial may be shown when a book is closed, then gets a ready ad or
 * loads one and shows it on the home screen. showAd checks its gates in order: privacy consent,
 * VIP time, ad-free time, daily show count, minimum read time, read-time interval, and then the
 * current activity. If no ad is ready on an ENTRY call, it starts a load through
 * InterLoadCallback. The load result comes back to onLoadResult, which re-enters showAd as
 * LOAD_COMPLETE. The shared flags isGettingAd and isInterLoading keep a second request or a second
 * load from starting while one is running.
 */
package com.brirarix.reader.ad

import android.text.TextUtils
import android.util.Log
import com.brirarix.ad.core.base.AdStrategyManger
import com.brirarix.ad.mediation.base.GetAdParam
import com.brirarix.ad.mediation.interstitial.IMInterstitialLoaderListener
import com.brirarix.ad.mediation.interstitial.MInterstitial
import com.brirarix.ad.mediation.interstitial.MInterstitialLoadParam
import com.brirarix.ad.sdk.KMAdSdk
import com.brirarix.reader.broswer.log.ReadTimeManager
import com.brirarix.reader.lifecycle.ActivityLifecycleMonitorManager
import com.brirarix.reader.mmkv.MMKVConstant
import com.taobao.tao.log.TLog
import com.xiaomi.push.AppHelpers
import app.prefs.KvStore
import vip.VipExpireCache
import com.brirarix.reader.BuildConfig

/**
 * 插屏广告控制器，负责关书时插屏的频控判断、加载和展示。
 */
object InterstitialAdController {

    // 插屏状态及频控配置
    var isGettingAd = false
    /**
     * True from the start of a load until onLoadResult runs. While it is set, an ENTRY call with
     * no ready ad does not start another load.
     */
    var isInterLoading = false
    /**
     * These are defaults for the frequency limits. Each showAd call that gets past the ad-free
     * check overwrites them from the interstitial strategy when one exists.
     */
    var minReadTimeMillis = 600000
    var maxShowCount = 5
    var intervalMillis = 300000
    /**
     * The slot code and book id of the last request that reached the ad fetch. The LOAD_COMPLETE
     * re-entry from onLoadResult reuses them.
     */
    var currentAdSlotCode = ""
    var currentBookId = ""
    /**
     * Set by each ENTRY call that passes the gates, and read by the 5000 ms timeout check.
     */
    var lastEntryTimeMillis = 0L

    /**
     * Writes to TLog when BuildConfig.INIT_HA is set, otherwise to logcat, and always also to
     * AdBizLog.
     */
    fun logAd(msg: String) {
        val tag = "KMLogAd_" + "插屏"
        if (BuildConfig.INIT_HA) {
            TLog.logi("AD", tag, msg)
        } else {
            Log.i(tag, msg)
        }
        AdBizLog.trackBizLog(tag, msg, null)
    }

    fun onLoadResult(
        success: Boolean,
        adList: List<MInterstitial>? = null,
        failReason: String? = "",
        failDetail: String? = "",
        listener: IMInterstitialLoaderListener<MInterstitial>? = null,
        loadType: LoadType,
    ) {
        // Cleared first so that the re-entered showAd, or a later ENTRY call, may start a new
        // load.
        isInterLoading = false
        // NO_AD_SHOW results come from loads that showAd started itself, so both success and
        // failure just retry the show. The listener is told only for other load types.
        if (loadType == LoadType.NO_AD_SHOW) {
            showAd(currentAdSlotCode, currentBookId, ShowType.LOAD_COMPLETE)
        } else {
            if (success) {
                listener?.onAdLoadSuccess(adList)
            } else {
                listener?.onAdLoadFail(failReason, failDetail)
            }
        }
    }

    /**
     * 关闭阅读页面展示广告
     */
    fun showAd(adSlotCode: String, bookId: String, showType: ShowType) {
        // A finished load ends the request that set isGettingAd. Any early return below therefore
        // leaves the flag clear.
        if (showType == ShowType.LOAD_COMPLETE) isGettingAd = false
        // 隐私未同意:不展示
        if (KvStore.getInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 0) != 1) {
            logAd("不显示:未同意隐私协议")
            logAd("showAd:不显示")
            return
        }
        // 当前是vip，不展示广告
        if (VipExpireCache.vipExpireTime == -1L) {
            // -1 marks a cache that has not been read yet. The stored default 0 is always in the
            // past, so a user with no stored expiry counts as non-VIP.
            VipExpireCache.vipExpireTime = KvStore.getLong(MMKVConstant.KEY_VIP_EXPIRE_TIME, 0L)
        }
        if (System.currentTimeMillis() < VipExpireCache.vipExpireTime) {
            logAd("不显示:当前是vip")
            logAd("showAd:不显示")
            return
        }
        // 当前是免广告，不展示广告
        if (AppHelpers.adFreeExpireTime == -1L) {
            AppHelpers.adFreeExpireTime = KvStore.getLong(MMKVConstant.KEY_AD_FREE_EXPIRE_TIME, 0L)
        }
        if (System.currentTimeMillis() < AppHelpers.adFreeExpireTime) {
            logAd("不显示:当前免广告")
            logAd("showAd:不显示")
            return
        }
        // The strategy replaces the fields only when an interstitial strategy exists. A null
        // startReadTimeMillis keeps the previous minimum.
        AdStrategyManger.getInstance().adStrategy?.interAd?.let { interAd ->
            maxShowCount = interAd.count
            interAd.startReadTimeMillis?.toInt()?.let { minReadTimeMillis = it }
            intervalMillis = interAd.triggerIntervalMillis
        }
        val readTime = ReadTimeManager.readTime

        logAd("开始判断:配置信息:总次数${maxShowCount}，，需要阅读时长${minReadTimeMillis}ms，需要间隔时长${intervalMillis}ms,当前:阅读时间${readTime}ms")

        val adInfo = DailyAdCounter.getDailyCount(MMKVConstant.KEY_INTER_OPEN_CLOSE_SHOW_COUNT)
        // The count is incremented after each show below. With maxShowCount 5, requests stop here
        // once the count reaches 5.
        if (DailyAdCounter.getDailyCount(MMKVConstant.KEY_INTER_OPEN_CLOSE_SHOW_COUNT) >= maxShowCount) {
            logAd("不显示:达到最大次数 当前显示次数${adInfo}，需要总次数${maxShowCount}")
            logAd("showAd:不显示")
            return
        }
        if (readTime < minReadTimeMillis) {
            logAd("不显示:未达到开始阅读时长 当前阅读时间${readTime}ms，需要阅读时长${minReadTimeMillis}ms")
            logAd("showAd:不显示")
            return
        }
        val oldReadTime = DailyAdCounter.getDailyLongCount(MMKVConstant.KEY_INTER_OPEN_CLOSE_SHOW_TIME)
        val diff = readTime - oldReadTime
        // Example: the last show was at a read time of 500000 ms and the read time is now 700000
        // ms. The diff of 200000 is below 300000, so the request is refused. This check is skipped
        // while the show count is 0.
        if (adInfo > 0 && diff < intervalMillis) {
            logAd("不显示:间隔未达到 差值${diff}ms，上次显示阅读时间${oldReadTime}ms，当前阅读时间${readTime}ms，需要阅读间隔${intervalMillis}ms，显示次数${adInfo}")
            logAd("showAd:不显示")
            return
        }
        logAd("显示:关书插屏 差值${diff}ms，上次显示阅读时间${oldReadTime}ms，当前阅读时间${readTime}ms，显示次数${adInfo}")
        // Only ENTRY calls refresh the entry time and are refused while another request holds
        // isGettingAd. LOAD_COMPLETE calls pass straight through.
        if (showType == ShowType.ENTRY) {
            lastEntryTimeMillis = System.currentTimeMillis()
            if (isGettingAd) {
                logAd("showAd:isGetAding,adSlotCode:$adSlotCode,mAdSlotCode:$currentAdSlotCode")
                return
            }
        }
        isGettingAd = true
        val activity = ActivityLifecycleMonitorManager.currentActivity
            ?.takeIf { !it.isDestroyed && !it.isFinishing }
        if (activity == null) {
            logAd("showAd:currentActivity是null")
            isGettingAd = false
            return
        } else {
            // For an ENTRY call this is about 0. For LOAD_COMPLETE it measures how long the load
            // took: for example, 6200 ms exceeds 5000, so the ad is dropped.
            val diff = System.currentTimeMillis() - lastEntryTimeMillis
            logAd("showAd: diff:$diff")
            if (diff > 5000L) {
                logAd("showAd:不显示:超时 diff:$diff")
                isGettingAd = false
                return
            }
            // The ad shows only when the top activity is exactly the home container. The match is
            // by class name, so subclasses do not match.
            if (!TextUtils.equals(activity.javaClass.name, "com.brirarix.reader.ui.home.HomeContainerActivity")) {
                logAd("showAd:不显示:当前页面非一级页面 name:${activity.javaClass.name}")
                isGettingAd = false
                return
            } else {
                currentAdSlotCode = adSlotCode
                currentBookId = bookId
                val param = GetAdParam().apply {
                    setAdSlotCode(adSlotCode)
                    setBookId(bookId)
                }
                val ad = KMAdSdk.getInterstitial(param)
                logAd("showAd:ad:${ad?.hashCode() ?: "null"}")
                // A null ad leads to a load on ENTRY calls. On LOAD_COMPLETE it ends the attempt,
                // so a failed load does not trigger another load.
                if (ad == null) {
                    when (showType) {
                        ShowType.ENTRY -> {
                            val loadType = LoadType.NO_AD_SHOW
                            // While a load is already running, a NO_AD_SHOW failure is reported.
                            // onLoadResult then clears isInterLoading and re-enters showAd as
                            // LOAD_COMPLETE, which shows an ad if one is ready.
                            if (isInterLoading) {
                                logAd("广告加载中...")
                                onLoadResult(
                                    false,
                                    failReason = "广告加载中",
                                    failDetail = "广告加载中",
                                    loadType = loadType,
                                )
                                return
                            }
                            // 加载新的广告
                            val activity = ActivityLifecycleMonitorManager.currentActivity
                                ?.takeIf { !it.isDestroyed && !it.isFinishing }
                            if (activity == null) {
                                logAd("loadInterstitial:currentActivity是null")
                                onLoadResult(
                                    false,
                                    failReason = "未获取到广告",
                                    failDetail = "未获取到广告",
                                    loadType = loadType,
                                )
                            } else {
                                // Set before loading. InterLoadCallback has no listener, so the
                                // result goes to onLoadResult, which clears this flag.
                                isInterLoading = true
                                val loadParam = MInterstitialLoadParam().apply {
                                    setAdSlotCode(adSlotCode)
                                    setBookId(bookId)
                                    setContext(activity)
                                }
                                KMAdSdk.loadInterstitial(
                                    loadParam,
                                    InterLoadCallback(listener = null, loadType = loadType),
                                )
                            }
                        }

                        else -> {
                            // With still no ad after a load, the request gives up and releases
                            // isGettingAd.
                            isGettingAd = false
                        }
                    }
                } else {
                    ad.setAdListener(InterstitialEventListener(ad))
                    ad.showAd(activity)
                    isGettingAd = false
                    // 更新广告展示次数和时间
                    DailyAdCounter.incrementDailyCount(MMKVConstant.KEY_INTER_OPEN_CLOSE_SHOW_COUNT)
                    val readTime = ReadTimeManager.readTime
                    logAd("时间${readTime}ms")
                    // The count and time are recorded right after showAd is called, not on
                    // exposure. This read time becomes the base for the next interval check.
                    DailyAdCounter.putDailyLongCount(MMKVConstant.KEY_INTER_OPEN_CLOSE_SHOW_TIME, readTime.toLong())
                }
            }
        }
    }
}
