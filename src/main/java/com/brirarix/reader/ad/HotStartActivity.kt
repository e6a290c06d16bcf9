/*
 * Shows the hot-start splash ad on a full-screen page and closes the page through
 * finishWithReason. onCreate asks AdRequestGate whether a new request is allowed. If it is,
 * onCreate arms the timeout and loads through KMAdSdk with a SplashAdLoadListener; if not, it
 * calls onAdLoaded directly to fetch an ad from the SDK without loading. onAdLoaded re-arms the
 * timeout, then either hands an interstitial to SplashAdHelper and closes, or shows the splash in
 * adContainer. finishWithReason enforces a short minimum lifetime, and the finishing flag makes
 * repeat calls return early.
 */
package com.brirarix.reader.ad

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.brirarix.ad.core.base.AdStrategyManger
import com.brirarix.ad.mediation.base.GetAdParam
import com.brirarix.ad.mediation.splash.MSplashLoadParam
import com.brirarix.ad.mediation.splash.ShowParam
import com.brirarix.ad.sdk.KMAdSdk
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.StatusBarUtil
import com.brirarix.reader.KMApplication
import com.brirarix.reader.databinding.ActivityHotStartBinding
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.ui.base.BaseActivity
import com.taobao.tao.log.TLog
import com.xiaomi.push.AppHelpers
import app.ui.util.setInsetsCallback
import java.text.SimpleDateFormat
import kotlin.LazyThreadSafetyMode
import com.brirarix.reader.BuildConfig

//热启动
open class HotStartActivity : BaseActivity(R.layout.activity_hot_start) {

    /**
     * Binds the first child of the content frame, which exists only once the constructor's layout
     * has been set as content. Reading the binding earlier throws.
     */
    private val binding: ActivityHotStartBinding by lazy(LazyThreadSafetyMode.NONE) {
        val childAt = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            ?: throw IllegalArgumentException("viewBindingRes 需要用 Activity(@LayoutRes int contentLayoutId) 构造方法初始化")
        ActivityHotStartBinding.bind(childAt)
    }


    var startTime = 0L

    /**
     * Message 1 is the timeout. startTimeoutTimer, finishWithReason and onDestroy add or remove it
     * by that code.
     */
    @SuppressLint("HandlerLeak")
    val timeoutHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                finishWithReason("超时")
            }
        }
    }

    /**
     * The flag is set before the first finish is scheduled, so later calls to finishWithReason
     * return early.
     */
    var finishing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The start time feeds the minimum lifetime check in finishWithReason.
        startTime = System.currentTimeMillis()
        StatusBarUtil.setStatusBar(
            window,
            Color.TRANSPARENT,
            !AppHelpers.isNightMode(resources)
        )

        setInsetsCallback(binding.root) { view, insets ->
            // 获取状态栏高度并设置顶部 padding
            val statusBarInsets = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars())
            view.updatePadding(top = statusBarInsets.top)
            AppHelpers.activityInsetsResult(this@HotStartActivity, insets)
        }


        // When a request is denied, loading is skipped and onAdLoaded still asks the SDK for an ad
        // that is ready.
        val canLoad = AdRequestGate.canRequestAd("开屏热", "SCREEN_HOT")
        if (canLoad) {
            startTimeoutTimer("loadAd")
            val loadParam = MSplashLoadParam().apply {
                setAdSlotCode("SCREEN_HOT")
                setContext(this@HotStartActivity)
            }
            KMAdSdk.loadSplashAd(loadParam, SplashAdLoadListener(this))
        } else {
            log("不加载广告：满足缓存条件")
            onAdLoaded(this)
        }

        // The empty callback consumes back presses, so the back key does not close this page.
        onBackPressedDispatcher.addCallback(this) {
            // 屏蔽掉back键
        }
    }

    fun finishWithReason(reason: String) {
        log("页面关闭:$reason:$finishing")
        if (finishing) return
        timeoutHandler.removeMessages(1)

        // Keeps the page open at least 500 ms after onCreate. A call at 120 ms posts finish 380 ms
        // later; a call at 600 ms gives a negative delay and finishes at once. The timeout message
        // is removed first, so it cannot trigger a second finish.
        val delay = 500 - (System.currentTimeMillis() - startTime)
        if (delay > 0) {
            finishing = true
            // 延迟关闭
            log("${delay}毫秒后关闭页面")
            KMApplication.getInstance().handler.postDelayed({
                finish()
            }, delay)
        } else {
            finishing = true
            log("立即关闭页面")
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timeoutHandler.removeMessages(1)
        // The ad is destroyed 200 ms after this page is, and only then cleared from
        // SplashAdHelper. An interstitial stored by onAdLoaded therefore outlives the activity
        // briefly.
        SplashAdHelper.slotPrefix = "开屏热"
        if (SplashAdHelper.splashAd != null) {
            KMApplication.getInstance().handler.postDelayed({
                SplashAdHelper.splashAd?.destroy()
                SplashAdHelper.splashAd = null
            }, 200L)
        }
    }

    companion object {
        private const val TAG = "开屏热"

        /** When the last splash ad (cold or hot start) was exposed. */
        var adExposeTime = 0L
        fun log(s: String) {
            val key = "KMLogAd_${TAG}"
            if (BuildConfig.INIT_HA) {
                TLog.logi("AD", key, s)
            } else {
                Log.i(key, s)
            }
            AdBizLog.trackBizLog(key, s, null)
        }

        // 记录开屏广告展示时间
        fun saveShowTime(showTime: Long) {
            // Only the log text is formatted; non-positive times appear raw, and the stored value
            // is always the raw milliseconds.
            val timeStr = if (showTime <= 0) {
                "" + showTime
            } else {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(showTime)
            }
            log("setShowTime:时间$timeStr")
            DailyAdCounter.putDailyLongCount(MMKVConstant.KEY_SPLASH_AD_SHOW_TIME, showTime)
        }

        fun startActivity(context: Context) {
            Intent(context, HotStartActivity::class.java).apply {
                putExtra(
                    BaseActivity.INTENT_ANIMATION_TYPE,
                    BaseActivity.ANIMATION_TYPE_FADE
                )
                putExtras(Bundle())
            }.run {
                context.startActivity(this)
            }
        }

        fun onAdLoaded(activity: HotStartActivity) {
            // This restarts the timeout for the show phase. The show time is saved as soon as the
            // SDK returns an ad, before it is shown.
            activity.startTimeoutTimer("onLoadComplete")
            val adParam = GetAdParam().apply {
                setAdSlotCode("SCREEN_HOT")
            }
            val ad = KMAdSdk.getSplashAd(adParam)
            if (ad != null) {
                saveShowTime(System.currentTimeMillis())
                // Interstitials are not shown in this activity: the ad is kept in SplashAdHelper
                // and the page closes.
                if (ad.isInterstitialAd) {
                    // 插屏
                    SplashAdHelper.splashAd = ad
                    activity.finishWithReason("插屏")
                } else {
                    ad.setAdListener(SplashAdListener2(activity, ad))
                    val showParam = ShowParam().apply {
                        setActivity(activity)
                    }
                    ad.showAd(showParam, activity.binding.adContainer)
                }
            } else {
                activity.finishWithReason("无广告")
            }
        }
    }

    fun startTimeoutTimer(tag: String) {
        val blocked = AdRequestGate.blockedSlots
        val tactics = AdStrategyManger.getInstance().hotScreenTac
        // The strategy timeout is in seconds, so adTimeout 3 gives 3000 ms. A missing strategy or
        // a non-positive value falls back to 7000 ms.
        val timeout = if ((tactics != null && tactics.adTimeout > 0)) tactics.adTimeout * 1000L else 7000L
        log("[${tag}]statTimer:超时时间${timeout} 毫秒")
        // Clearing any pending message first keeps only one timeout armed, so each call restarts
        // the countdown.
        timeoutHandler.removeMessages(1)


        timeoutHandler.sendEmptyMessageDelayed(
            1,
            timeout
        )
    }
}
