/*
 * Manages the bottom banner ad of the book reader for the "READERROOT" slot. canShowBanner and
 * loadAd apply the same gates (privacy consent, VIP, ad-free period, slot schedule, start
 * chapter), and loadAd also checks visibility, the request gate and a minimum gap before asking
 * the SDK to load. fetchAndShowAd takes a ready ad from the SDK, builds a fresh BannerAdView in
 * adContainer, binds listeners and then calls applyRefreshRules, which picks a refresh interval
 * from the ad's eCPM and reschedules message 2 on the main-looper handler. The flags
 * bannerVisible, isResumed and isDestroyed are never set by this class but gate loading, showing
 * and looping. showDefaultBanner hides the ad view and puts a placeholder banner in the container.
 */
package com.brirarix.reader.ad

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brirarix.ad.core.base.AdConfigManger
import com.brirarix.ad.core.base.AdStrategyManger
import com.brirarix.ad.core.base.strategy.ReaderRootTac
import com.brirarix.ad.mediation.base.AdCombOneAdNotShake
import com.brirarix.ad.mediation.base.GetAdParam
import com.brirarix.ad.mediation.base.RegisterParam
import com.brirarix.ad.mediation.nat.MNativeAd
import com.brirarix.ad.mediation.nat.MNativeAdLoadParam
import com.brirarix.ad.sdk.KMAdSdk
import com.brirarix.bigger.R
import com.brirarix.reader.broswer.ui.BookReaderActivity
import com.brirarix.reader.mmkv.MMKVConstant
import com.taobao.tao.log.TLog
import com.xiaomi.push.AppHelpers
import app.prefs.KvStore
import vip.VipExpireCache
import java.text.SimpleDateFormat
import com.brirarix.reader.BuildConfig
import com.brirarix.commons.tools.view.removeFromParent
import com.brirarix.reader.util.hide

/**
 * 阅读器底部广告管理类
 *
 * 职责：
 * - 控制阅读器页面底部广告的加载与展示
 * - 按广告策略轮询刷新广告
 * - 必要时切换为默认横幅视图
 */
class ReaderBottomAdManager(activity: BookReaderActivity) {

    /**
     * Falls back to chapter 1 when there is no strategy or it has no startChapter, so with no
     * config every chapter from 1 on qualifies.
     */
    companion object {
        /**
         * 获取广告开始展示的章节号
         *
         * 读取广告策略配置中的起始章节，未配置时使用默认值 1。
         */
        @JvmStatic
        fun readStartChapter(): Int = AdStrategyManger.getInstance().readerRootTac?.startChapter ?: 1
    }

    /**
     * Stored as a plain Activity and used as the context for load parameters, register parameters
     * and every view this class creates.
     */
    val activity: Activity = activity

    /** 当前书籍 ID */
    var bookId: Int = -1

    /** 当前阅读章节号 */
    var currentChapter: Int = -1

    /** 广告 view 是否已显示 */
    var bannerVisible: Boolean = false

    /** 是否已在轮询中 */
    var isLooping: Boolean = false

    /** 是否已经达到过广告开始章节 */
    var startChapterReached: Boolean = false

    /** 是否可见 */
    var isResumed: Boolean = false

    /** 是否已销毁（避免销毁后继续执行广告逻辑） */
    var isDestroyed: Boolean = false

    /** 上一次加载广告的时间（用于控制加载间隔） */
    var lastLoadTime: Long = 0

    /** 上次取广告的时间（用于计算刷新是否满足间隔） */
    var lastFetchTime: Long = 0

    /** 当前广告数据对象 */
    var nativeAd: MNativeAd? = null

    /** 当前广告容器 */
    var adContainer: ViewGroup? = null

    /** 广告展示视图 */
    var bannerView: BannerAdView? = null

    /** 默认横幅视图 */
    var defaultBannerView: BannerAdDefView? = null

    /** 无广告计时起点（uptime），用于判断是否长时间未取到广告 */
    var adRequestStartTime: Long = -1L

    /** VIP 状态变化监听 */
    val vipStatusObserver = AdFreeStateObserver(this, 0)

    /** 免广告状态变化监听 */
    val adFreeStatusObserver = AdFreeStateObserver(this, 1)

    /** 广告刷新间隔（毫秒） */
    var refreshInterval = 3000

    /**
     * Property initializers and init blocks run in declaration order, so this block runs before
     * handler below is assigned and must not use it.
     */
    init {
        // 初始化广告状态 -----------------------------------------------------------
        logAd("策略：${AdStrategyManger.getInstance().readerRootTac}")

        // -1 marks the cached expiry as not yet read; it is filled from KvStore with default 0, so
        // a missing key means no ad-free period.
        if (AppHelpers.adFreeExpireTime == -1L) {
            AppHelpers.adFreeExpireTime = KvStore.getLong(MMKVConstant.KEY_AD_FREE_EXPIRE_TIME, 0L)
        }
        val adFreeExpireTime = AppHelpers.adFreeExpireTime
        // Only a positive expiry is formatted as a date; 0 or a negative value is logged as the
        // raw number.
        val msg = "prt:" + if (adFreeExpireTime <= 0) adFreeExpireTime.toString() else SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(
            adFreeExpireTime
        )
        val tag = "KMLogAd_" + "广告"
        // INIT_HA picks TLog or android.util.Log; either way the same message also goes to
        // AdBizLog.
        if (BuildConfig.INIT_HA) {
            TLog.logi("AD", tag, msg)
        } else {
            Log.i(tag, msg)
        }
        AdBizLog.trackBizLog(tag, msg, null)

        // 监听会员状态变化 -----------------------------------------------------------
        LiveEventBus.get<Any>("vip_status_change")
            .observeForever(vipStatusObserver)
        // observeForever registers without a lifecycle owner, so both observers keep receiving
        // events whatever the activity state until they are removed.
        LiveEventBus.get<Any>("ad_free_status_change")
            .observeForever(adFreeStatusObserver)
    }

    /** 广告轮询刷新 Handler */
    val handler = BannerRefreshHandler(this, Looper.getMainLooper())

    /**
     * 检测广告是否允许展示
     *
     * 展示条件包括：
     * 1. 已同意隐私协议
     * 2. 当前非 VIP
     * 3. 当前非免广告状态
     * 4. 存在广告配置
     * 5. 用户阅读位置达到广告起始章节
     *
     * 若满足条件，更新阅读章节到达标志
     */
    fun canShowBanner(): Boolean {
        // 未同意隐私协议 -----------------------------------------------------------
        if (KvStore.getInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 0) != 1) {
            // Only a stored consent version of exactly 1 passes; the default 0 or any other value
            // blocks the banner.
            logAd("不显示:未同意隐私协议")
            return false
        }

        // 是否是vip -----------------------------------------------------------
        val vipFlag = run {
            // Same lazy cache pattern as the ad-free expiry: -1 means unread, and a missing key
            // loads as 0, which is always in the past, so the user counts as not VIP.
            if (VipExpireCache.vipExpireTime == -1L) {
                VipExpireCache.vipExpireTime =
                    KvStore.getLong(MMKVConstant.KEY_VIP_EXPIRE_TIME, 0L)
            }
            // VIP holds only strictly before the expiry instant; at or after it the check passes
            // on.
            System.currentTimeMillis() < VipExpireCache.vipExpireTime
        }
        if (vipFlag) {
            logAd("不显示:当前是vip")
            return false
        }

        // 是否是免广告状态 -----------------------------------------------------------
        val adFreeFlag = run {
            if (AppHelpers.adFreeExpireTime == -1L) {
                AppHelpers.adFreeExpireTime = KvStore.getLong(MMKVConstant.KEY_AD_FREE_EXPIRE_TIME, 0L)
            }
            System.currentTimeMillis() < AppHelpers.adFreeExpireTime
        }
        if (adFreeFlag) {
            logAd("不显示:当前免广告")
            return false
        }

        // 是否有广告排期 -----------------------------------------------------------
        if (!AdConfigManger.getInstance().isHaveAdConfig("READERROOT")) {
            logAd("不显示：无排期")
            return false
        }

        // 是否到达开始章节 -----------------------------------------------------------
        logAd("是否已经达到过开始章节:${startChapterReached},当前章节:${currentChapter},开始章节:${readStartChapter()}")
        // The start-chapter check is one-way: with start chapter 3, chapter 2 fails, chapter 3
        // sets the flag, and a later return to chapter 1 still passes because the flag is never
        // cleared here.
        if (!startChapterReached) {
            if (currentChapter < readStartChapter()) {
                logAd("不显示:未到达开始章节")
                return false
            }
            startChapterReached = true
        }

        logAd("显示")
        return true
    }

    /**
     * 加载广告
     *
     * 加载前会校验多个条件：
     *  - 用户隐私合规状态
     *  - VIP、免广告状态
     *  - 广告 view 是否显示、是否销毁、是否可见
     *  - 缓存条件
     *  - 起始章节是否满足
     *  - 距上次加载广告的间隔是否满足刷新间隔
     *
     * @param tip 调试信息，用于日志打印
     */
    fun loadAd(tip: String) {
        // Shares the first gates with canShowBanner, then adds view state, the request gate and a
        // time spacing based on lastLoadTime.
        logAd("loadAD:${tip}")

        // 未同意隐私协议 -----------------------------------------------------------
        if (KvStore.getInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 0) != 1) {
            logAd("不加载广告:未同意隐私协议")
            return
        }

        // 是否是vip -----------------------------------------------------------
        val vipFlag = run {
            if (VipExpireCache.vipExpireTime == -1L) {
                VipExpireCache.vipExpireTime =
                    KvStore.getLong(MMKVConstant.KEY_VIP_EXPIRE_TIME, 0L)
            }
            System.currentTimeMillis() < VipExpireCache.vipExpireTime
        }
        if (vipFlag) {
            logAd("不加载广告:当前是vip")
            return
        }

        // 是否是免广告状态 -----------------------------------------------------------
        val adFreeFlag = run {
            if (AppHelpers.adFreeExpireTime == -1L) {
                AppHelpers.adFreeExpireTime = KvStore.getLong(MMKVConstant.KEY_AD_FREE_EXPIRE_TIME, 0L)
            }
            System.currentTimeMillis() < AppHelpers.adFreeExpireTime
        }
        if (adFreeFlag) {
            logAd("不加载广告:当前免广告")
            return
        }

        // 广告view是否显示 -----------------------------------------------------------
        if (!bannerVisible) {
            logAd("不加载广告:广告view未显示")
            return
        }

        // 是否销毁 -----------------------------------------------------------
        if (isDestroyed) {
            logAd("不加载广告:isDestroy")
            return
        }

        // 是否可见 -----------------------------------------------------------
        if (!isResumed) {
            logAd("不加载广告:不可见")
            return
        }

        // 是否满足缓存条件 -----------------------------------------------------------
        if (!AdRequestGate.canRequestAd("底部", "READERROOT")) {
            // When the request gate refuses the slot, no load is issued and the spacing timestamp
            // stays unchanged.
            logAd("不加载广告：满足缓存条件")
            return
        }

        // 是否到达开始章节 -----------------------------------------------------------
        logAd("是否已经达到过开始章节:${startChapterReached},当前章节:${currentChapter},开始章节:${readStartChapter()}")
        if (!startChapterReached) {
            if (currentChapter < readStartChapter()) {
                logAd("不加载广告：未到达开始章节")
                return
            }
            startChapterReached = true
        }

        // 是否满足时间间隔 -----------------------------------------------------------
        val now = System.currentTimeMillis()
        // lastLoadTime starts at 0, so the first call sees a gap equal to the current epoch time
        // and always passes; with refreshInterval 3000, a last load at 1000 and now at 3500, the
        // gap of 2500 blocks the load.
        val interval = now - lastLoadTime
        val currentTime =
            "当前时间${if (now <= 0) now else SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(now)}"
        val lastTime =
            "-上次取广告时间${if (lastFetchTime <= 0) lastFetchTime else SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(lastFetchTime)}"
        val timeDiff = "=当前间隔${interval}毫秒，需要间隔:"
        val adIntervalTip = "${currentTime}${lastTime}${timeDiff}${refreshInterval}毫秒"
        val adIntervalFlag = interval < refreshInterval
        if (adIntervalFlag) {
            logAd("不加载广告:间隔不满足:${adIntervalTip}")
            return
        }
        logAd("加载广告:${adIntervalTip}")

        // 加载广告 -----------------------------------------------------------
        val param = MNativeAdLoadParam().apply {
            setAdSlotCode("READERROOT")
            setContext(activity)
            setBookId(this@ReaderBottomAdManager.bookId.toString())
        }
        // Stamped when the request is issued, whether or not it later succeeds, so a failed load
        // still delays the next attempt by refreshInterval.
        lastLoadTime = System.currentTimeMillis()
        KMAdSdk.loadNativeAd(param, BannerLoaderListener(this@ReaderBottomAdManager))
    }

    /**
     * Prefixes every message with book id and chapter, e.g. bookId 12 and chapter 5 give "[12][5]"
     * followed by the tip.
     */
    fun logAd(tip: String) {
        val msg = "[${bookId}][${currentChapter}]${tip}"
        val tag = "KMLogAd_" + "底部"
        if (BuildConfig.INIT_HA) {
            TLog.logi("AD", tag, msg)
        } else {
            Log.i(tag, msg)
        }
        AdBizLog.trackBizLog(tag, msg, null)
    }

    /**
     * 向界面设置并展示广告
     *
     * 会经历以下流程：
     *  1. 校验广告显示条件
     *  2. 判断刷新间隔是否满足要求
     *  3. 获取广告数据对象
     *  4. 按广告类型（图片 / 视频 / 下载类）更新视图标题与内容
     *  5. 绑定广告事件监听
     *  6. 应用刷新策略（不同 eCPM 区间可使用不同刷新时间）并启动轮询
     *  7. 注册交互 View
     *
     * @param tip 调试信息，用于日志打印
     */
    fun fetchAndShowAd(tip: String) {
        logAd("setAdToView:$tip")

        // 广告view是否显示 -----------------------------------------------------------
        if (!bannerVisible) {
            logAd("不取新广告:广告view未显示")
            return
        }

        // 是否销毁 -----------------------------------------------------------
        if (isDestroyed) {
            logAd("不取新广告:isDestroy")
            return
        }

        // 是否可见 -----------------------------------------------------------
        if (!isResumed) {
            logAd("不取新广告:不可见")
            return
        }

        // 校验广告刷新时间是否满足 -----------------------------------------------------------
        val now = System.currentTimeMillis()
        // The spacing here uses lastFetchTime, separate from loadAd's lastLoadTime, so loading and
        // showing are throttled independently against the same refreshInterval.
        val interval = now - lastFetchTime
        val currentTime =
            "当前时间${if (now <= 0) now else SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(now)}"
        val lastTime =
            "-上次取广告时间${if (lastFetchTime <= 0) lastFetchTime else SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(lastFetchTime)}"
        val timeDiff = "=当前间隔${interval}毫秒，需要间隔:"
        val adIntervalTip = "${currentTime}${lastTime}${timeDiff}${refreshInterval}毫秒"
        val adIntervalFlag = interval < refreshInterval
        if (adIntervalFlag) {
            logAd("不取新广告:间隔不满足:${adIntervalTip}")
            return
        }
        logAd("取新广告:${adIntervalTip}")

        // 获取广告数据 -----------------------------------------------------------
        val param = GetAdParam()
        param.setAdSlotCode("READERROOT")
        param.setBookId(bookId.toString())
        // The previous ad object is destroyed before it is replaced, even if the new get returns
        // null.
        nativeAd?.onDestroy()
        nativeAd = KMAdSdk.getNativeAd(param, AdCombOneAdNotShake())

        // 长时间取不到广告时上报 -----------------------------------------------------------
        logAd("setAdToView:设置广告,广告信息:${nativeAd ?: "null"}")
        val isShowSuccess = nativeAd != null
        // adRequestStartTime opens a no-ad window on first use; a failed fetch at least
        // refreshInterval later reports non-exposure and restarts the window, e.g. start 10000,
        // interval 3000, failure at 14000 gives 4000, so it reports and the start becomes 14000.
        // Any success resets it to -1.
        try {
            val uptime = SystemClock.uptimeMillis()
            if (adRequestStartTime <= 0) {
                adRequestStartTime = uptime
            } else if (!isShowSuccess && uptime - adRequestStartTime >= refreshInterval) {
                adRequestStartTime = uptime
                AdBizLog.trackAdNotExpose("底部", -1L, "", -1, false, false, false)
            }
            // Runs after the branch above, so a successful first fetch sets the start and then
            // clears it at once.
            if (isShowSuccess) adRequestStartTime = -1L
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Everything below runs only when the SDK returned an ad; on null only a log line is
        // written and the refresh loop is not rescheduled from here.
        nativeAd?.apply {
            // 绑定 View 前回调 -----------------------------------------------------------
            bindViewBefore(RegisterParam().apply {
                setContext(activity)
                setVideoId(R.id.ad_video_parent)
                setImageId(R.id.ad_image)
                setImageParentId(R.id.ad_image_parent)
            })
            // Updated only when an ad was obtained, so a null result does not hold back the next
            // fetch attempt.
            lastFetchTime = System.currentTimeMillis()

            // 广告数据绑定到新View -----------------------------------------------------------
            val mediaView = BannerAdView(activity).also { bannerView = it }
            bindView(
                RegisterParam().apply {
                    setContext(activity)
                    setVideoId(R.id.ad_video_parent)
                    setImageId(R.id.ad_image)
                    setImageParentId(R.id.ad_image_parent)
                }, mediaView.sdkViewGroupParent, mediaView.sdkViewGroupChild,
                NativeAdEventListener(this@ReaderBottomAdManager)
            )

            // 广告数据设置到View -----------------------------------------------------------
            adContainer?.removeAllViews()
            // The container is emptied first, which also removes any default banner, so it holds
            // exactly one new ad view per fetch.
            adContainer?.addView(mediaView)
            val title = title // 标题
            val desc = desc // 描述
            val actionText = actionText // 按钮文字
            val adSdkLogo = adSDKLogo // 广告平台logo
            when {
                isDownLoadAd -> {
                    // Download ads show the app info string when appInfo exists and otherwise fall
                    // back to the plain description.
                    mediaView.setDesc(if (appInfo != null) appInfo?.appInfoString else desc)
                }

                else -> {
                    mediaView.setDesc(desc)
                }
            }
            mediaView.setTitle(title)
            mediaView.setAction(actionText)
            mediaView.setSdkLogo(adSdkLogo)
            mediaView.setCloseAdListener(BannerAdCloseListener(this@ReaderBottomAdManager))

            // 根据广告素材类型设置对应的View -----------------------------------------------------------
            when {
                // Media type codes passed to the view: 0 for image material, 1 when a video view
                // is available, 2 when video material has no video view and the image URL is used
                // instead.
                isVideo -> { // 视频素材

                    // 获取广告平台视频类型View -----------------------------------------------------------
                    val videoView = getVideoView(activity)
                    when {
                        videoView != null -> { // 有视频View
                            mediaView.setAdMediaType(1)
                            // A View can have only one parent, so the SDK's video view is detached
                            // before being added to adVideoParent; adding it while attached would
                            // throw.
                            videoView.removeFromParent()
                            mediaView.binding.adVideoParent.addView(videoView)
                        }

                        else -> { // 无视频，则使用图片View
                            mediaView.setAdMediaType(2)
                            mediaView.setImageUrl(imageUrl)
                        }
                    }
                }

                else -> { // 图片素材
                    mediaView.setAdMediaType(0)
                    mediaView.setImageUrl(imageUrl)
                }
            }

            // 广告事件监听 -----------------------------------------------------------
            setAdListener(NativeAdEventListener(this@ReaderBottomAdManager))

            // 要绑定监听的View -----------------------------------------------------------
            val viewList = ArrayList<View>()
                .apply {
                    // Only the inner SDK child group is registered for interaction, not the whole
                    // BannerAdView.
                    add(mediaView.sdkViewGroupChild)
                }

            // 应用刷新策略
            applyRefreshRules(this@apply)

            // 广告数据绑定点击事件 -----------------------------------------------------------
            bindViewAfter(
                RegisterParam().apply {
                    setContext(activity)
                }
            )
            // These register parameters repeat the ids given to bindViewBefore and bindView so
            // that all three calls refer to the same child views of the layout.
            registerViewForInteraction(
                RegisterParam().apply {
                    setContext(activity)
                    setVideoId(R.id.ad_video_parent)
                    setImageId(R.id.ad_image)
                    setImageParentId(R.id.ad_image_parent)
                }, viewList
            )
        } ?: kotlin.run {
            logAd("setAdToView:无广告")
        }
    }

    /**
     * 根据广告策略调整刷新时间并重新启动轮询
     *
     * - 默认使用策略中的刷新间隔
     * - 广告价格落在某条规则的 eCPM 区间时，使用第一条命中规则的展示时间
     *
     * @param ad 当前广告数据对象
     */
    fun applyRefreshRules(ad: MNativeAd?) {
        // Starts from the strategy's interval, in seconds; it stays null when there is no strategy
        // or no interval, and then refreshInterval keeps its current value.
        var newVal: Int? = AdStrategyManger.getInstance().readerRootTac?.interval
        var hitRule: ReaderRootTac.Rule? = null
        var configs: List<ReaderRootTac.Rule>? = null

        if (ad != null) {
            val rtc = AdStrategyManger.getInstance().readerRootTac
            if (rtc != null) {
                configs = rtc.rules
                if (!configs.isNullOrEmpty()) {
                    for (config in configs) {
                        val price = ad.price
                        // Ranges are half-open and the first match wins: with rules [0,50) and
                        // [50,100), a price of 50 takes the second rule's displayTime.
                        if (price >= config.minEcpm && price < config.maxEcpm) {
                            newVal = config.displayTime
                            hitRule = config
                            break
                        }
                    }
                }
            }
        }

        logAd("新刷新时间:${newVal ?: "无"}秒，命中规则${hitRule ?: "无"}配置:${configs}")
        if (newVal != null) {
            // Converts seconds to milliseconds, e.g. displayTime 30 gives a refreshInterval of
            // 30000.
            refreshInterval = newVal * 1000
        }
        // Clearing isLooping and any pending message 2 lets startLoop schedule a fresh delay with
        // the new interval instead of returning early on its guard.
        isLooping = false
        handler.removeMessages(2)
        startLoop()
    }

    /**
     * 启动广告轮询刷新
     *
     * - 广告 view 必须已显示且未销毁
     * - 防止重复调用
     * - 根据刷新时间创建 Message 延时轮询
     */
    fun startLoop() {
        // With the view hidden no loop is scheduled and isLooping stays as it was.
        if (!bannerVisible) {
            logAd("不startLoop:广告view未显示")
            return
        }
        // While isLooping is true a repeated call does nothing. In this class only
        // applyRefreshRules clears it.
        if (isLooping || isDestroyed) return
        logAd("startLoop:$refreshInterval")
        isLooping = true
        handler.removeMessages(2)
        // Removing first keeps at most one pending message 2; it is delivered on the main thread
        // after refreshInterval milliseconds.
        handler.sendEmptyMessageDelayed(2, refreshInterval.toLong())
    }

    /**
     * 隐藏广告视图并显示默认横幅
     */
    fun showDefaultBanner() {
        bannerView?.let {
            it.hide()
        }

        // Created once and reused on later calls.
        if (defaultBannerView == null) {
            defaultBannerView = BannerAdDefView(activity)
        }

        defaultBannerView?.let {
            // Detached from any earlier parent first, because adding a View that already has a
            // parent throws.
            it.removeFromParent()
            it.binding.tvTip.setTextColor(
                it.resources.getColor(R.color.theme_text_40)
            )
            // Added without clearing the container, so the hidden ad view stays in it next to the
            // default banner.
            adContainer?.addView(defaultBannerView)
        }
    }

}
