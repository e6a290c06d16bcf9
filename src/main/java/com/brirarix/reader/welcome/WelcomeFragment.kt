/*
 * Decides what the app shows on a cold start: once the preference guide has been completed it may
 * load and show a splash ad, otherwise on a first install it asks the server for an attribution
 * book and opens it, falling back to the preference guide screen. The ad path runs initSplash,
 * then the load callback, then showSplashAd, and every ad outcome ends in launchHome. A
 * main-looper message with code 1, armed by startTimeout, forces launchHome if no callback arrives
 * in time. launchHome navigates only while the fragment is resumed; otherwise it sets pendingHome,
 * and onResume retries.
 */
package com.brirarix.reader.welcome

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import com.brirarix.ad.core.base.AdStrategyManger
import com.brirarix.ad.mediation.base.GetAdParam
import com.brirarix.ad.mediation.base.MAdError
import com.brirarix.ad.mediation.splash.MSplashLoadParam
import com.brirarix.ad.mediation.splash.ShowParam
import com.brirarix.ad.mediation.splash.SplashAdListener
import com.brirarix.ad.mediation.splash.SplashViewLoaderListener
import com.brirarix.ad.sdk.KMAdSdk
import com.brirarix.commons.tools.flow.launchWithLifecycle
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.BuildConfig
import com.brirarix.reader.KMApplication
import com.brirarix.reader.ad.AdBizLog
import com.brirarix.reader.ad.DailyAdCounter
import com.brirarix.reader.ad.SplashAdHelper
import com.brirarix.reader.broswer.ui.data.Book
import com.brirarix.reader.databinding.FragmentWelcomeBinding
import com.brirarix.reader.device.DeviceInfo
import com.brirarix.reader.log.ActionSrc
import com.brirarix.reader.log.data.TrackBean
import com.brirarix.reader.log.data.TrackEventType
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.ui.base.BaseFragment
import com.brirarix.reader.ui.home.HomeContainerActivity
import com.brirarix.reader.ui.setting.PreferenceGuideActivity
import com.taobao.tao.log.TLog
import com.umeng.message.PushAgent
import com.xiaomi.push.AppUtils
import com.brirarix.commons.tools.os.viewBinding
import java.io.UnsupportedEncodingException
import java.net.Inet6Address
import java.net.NetworkInterface
import java.net.SocketException
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Enumeration
import kotlinx.coroutines.delay
import app.prefs.KvStore
import repository.RepositoryProvider
import util.BookNavigator

class WelcomeFragment : BaseFragment(com.brirarix.bigger.R.layout.fragment_welcome) {

    private val binding by viewBinding(FragmentWelcomeBinding::bind)

    /**
     * Set by launchHome when it is called while the fragment is not resumed; onResume consumes and
     * clears it.
     */
    private var pendingHome = false

    /**
     * Bound to the main looper so the timeout navigation runs on the UI thread; message code 1 is
     * armed by startTimeout and removed by launchHome and onDestroy.
     */
    private val timeoutHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                launchHome("超时")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initSplash suspends while waiting for the oaid and for the network call, so it runs
        // inside this lifecycle-bound coroutine; the push start-up after it waits until initSplash
        // returns.
        viewLifecycleOwner.launchWithLifecycle(Lifecycle.State.CREATED) {
            initSplash()
            // Push start-up runs only when the privacy confirmation value is exactly 1; the
            // default 0 skips it.
            if (KvStore.getInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 0) == 1) {
                PushAgent.getInstance(requireActivity()).onAppStart()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before posting, so one deferred navigation is retried once per
        // resume.
        if (pendingHome) {
            pendingHome = false
            // The 100 ms delay runs on the application handler, and launchHome checks isResumed
            // again when it fires.
            KMApplication.getInstance().handler.postDelayed(
                {
                    logAd("onResume: 执行跳转主页")
                    launchHome("onResume: 执行跳转主页")
                },
                100
            )
        }
    }

    /**
     * A true preference-guide flag selects the ad path; false selects the first-install
     * attribution or guide path.
     */
    private suspend fun initSplash() {
        if (KvStore.getBoolean(MMKVConstant.KEY_PREFERENCE_GUIDE, false)) {
            // 计算距离上一次开屏展示的时间
            val screenTac = AdStrategyManger.getInstance().screenTac
            // For example, a triggerInterval of 30 gives 30000 ms; a missing strategy or a
            // non-positive interval falls back to 60000 ms.
            val interval = screenTac?.takeIf { it.triggerInterval > 0 }?.let {
                (it.triggerInterval * 1000).toLong()
            } ?: 60_000L
            val lastShowTime = DailyAdCounter.getDailyLongCount(MMKVConstant.KEY_SPLASH_AD_SHOW_TIME)
            // Example: with interval 60000 and a last show 45000 ms ago, isShow is false and
            // launchHome runs; a stored value of 0 makes lastTime the current epoch millis, which
            // passes any such interval.
            val lastTime = System.currentTimeMillis() - lastShowTime
            val isShow = (lastTime >= interval).also { ok ->
                logAd("是否显示:$ok:广告间隔时间:${lastTime}毫秒，要求:${interval}毫秒，上一次广告展示的时间:${if (lastShowTime <= 0) lastShowTime.toString() else SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(lastShowTime)}")
            }

            if (isShow) {
                // Returns without arming the timeout or navigating.
                if (requireActivity().isFinishing || requireActivity().isDestroyed) {
                    return
                }
                // The timer is armed before loading, so a load that never calls back still ends in
                // launchHome; showSplashAd re-arms it, restarting the count.
                startTimeout()
                val param = MSplashLoadParam()
                param.adSlotCode = "SCREEN"
                param.context = activity
                KMAdSdk.loadSplashAd(param, object : SplashViewLoaderListener {
                    override fun onLoadResult(success: Boolean, code: Int, message: String?) {
                        // Marshals the load result onto the UI thread; if the fragment is no
                        // longer attached, activity is null and nothing runs.
                        activity?.runOnUiThread {
                            if (success) {
                                showSplashAd()
                            } else {
                                // 加载失败
                                launchHome("未加载到广告")
                            }
                        }
                    }

                    // Only a failed show navigates here; a successful one leaves navigation to the
                    // listener set in showSplashAd.
                    override fun onShowResult(success: Boolean, code: Int, message: String?) {
                        if (!success) {
                            // 不展示
                            launchHome("展示失败")
                        }
                    }
                })
            } else {
                launchHome("冷开屏显示条件不满足")
            }
        } else {
            // Defaults to true, so a missing key counts as a new install; it is cleared at once,
            // so this attribution branch runs at most once even if a later step returns early.
            val isNewInstall = KvStore.getBoolean(MMKVConstant.KEY_NEW_INSTALL, true)
            if (isNewInstall) {
                KvStore.putBoolean(MMKVConstant.KEY_NEW_INSTALL, false)
                // 等待 oaid，最多 1 秒
                if (KvStore.getInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 0) == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val startTime = System.currentTimeMillis()
                    while (true) {
                        val waitTime = System.currentTimeMillis() - startTime
                        if (waitTime > 1000L || !DeviceInfo.oaid.isNullOrEmpty()) {
                            AppUtils.logInfo("Splash", "获取 oaid 等待时长：$waitTime, 获取到的id为：${DeviceInfo.oaid}")
                            break
                        }
                        delay(100L)
                    }
                }
                DeviceInfo.updateUdid(true)
                TrackBean.logCommon(TrackBean(eventType = TrackEventType.INSTALL, eventName = "install"))
                val repository = RepositoryProvider.bookApi()
                // Null identifiers become empty strings, so the request always receives six
                // strings.
                val oaid = DeviceInfo.oaid ?: ""
                val imei = DeviceInfo.imei ?: ""
                val androidId = DeviceInfo.androidId ?: ""
                val udid = DeviceInfo.udid ?: ""
                val ipv6List: MutableList<String> = mutableListOf<String>()

                // Interfaces are read only after privacy confirmation; every non-loopback IPv6
                // address is kept, link-local ones included. On SocketException the list keeps
                // whatever was collected before the error.
                if (KvStore.getInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 0) == 1) {
                    try {
                        val interfaces: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
                        while (interfaces.hasMoreElements()) {
                            val networkInterface = interfaces.nextElement()
                            val addresses = networkInterface.getInetAddresses()
                            while (addresses.hasMoreElements()) {
                                val address = addresses.nextElement()
                                if (!address.isLoopbackAddress && address is Inet6Address) {
                                    val ipAddress: String? = address.getHostAddress()
                                    if (ipAddress != null) {
                                        ipv6List.add(ipAddress)
                                        val ipMessage = "IPV6 : $ipAddress || ${address.isLinkLocalAddress}"
                                        if (BuildConfig.INIT_HA) {
                                            TLog.logi("km", "IP", ipMessage)
                                        } else {
                                            Log.i("IP", ipMessage)
                                        }
                                    }
                                }
                            }
                        }
                    } catch (ex: SocketException) {
                        if (BuildConfig.INIT_HA) {
                            TLog.loge("IP Address", "Error getting IP address", ex)
                        } else {
                            Log.e("IP Address", "Error getting IP address", ex)
                        }
                    }
                }
                // Example: two addresses give "a,b"; none gives an empty string.
                val ipv6 = ipv6List.joinToString(",")
                var ua = DeviceInfo.getUserAgent()
                // If encoding throws, ua keeps the value from getUserAgent; the
                // NullPointerException catch covers a null user agent, which is passed on as null.
                try {
                    ua = URLEncoder.encode(ua, "utf-8")
                } catch (e: UnsupportedEncodingException) {

                } catch (e: NullPointerException) {

                }
                val result = repository.getAttributionBook(oaid, imei, androidId, udid, ipv6, ua)
                // Any result other than success, or a finishing or detached activity, falls
                // through to the preference guide below.
                if (result is HttpResult.Success && activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
                    // The response data is parsed as a book id; for example "12" opens Book(12),
                    // while zero or a negative id falls through to the guide.
                    if (Integer.valueOf(result.data) > 0) {
                        val book = Book(Integer.valueOf(result.data))

                        BookNavigator.openBook(requireActivity(), book, ActionSrc.ATTRIBUTE_BOOK)
                        // Marks the guide as done, so the next cold start takes the ad branch.
                        KvStore.putBoolean(MMKVConstant.KEY_PREFERENCE_GUIDE, true)
                        requireActivity().finish()
                        return
                    }
                }
            }

            // Reached for a non-new install, a failed attribution request or no positive book id.
            PreferenceGuideActivity.startActivity(requireActivity(), true)
            requireActivity().finish()
        }
    }

    /**
     * Re-arms the timeout so showing gets its own full window. An interstitial result is not shown
     * here; it is stored in SplashAdHelper and launchHome is called. Any other ad is shown in
     * adContainer, and its listener routes failure, dismissal and first-play end to launchHome.
     */
    fun showSplashAd() {
        if (activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
            startTimeout()
            val param = GetAdParam()
            param.adSlotCode = "SCREEN"
            val splashAd = KMAdSdk.getSplashAd(param)
            if (splashAd != null) {
                if (splashAd.isInterstitialAd) {
                    SplashAdHelper.splashAd = splashAd
                    launchHome("插屏")
                } else {
                    splashAd.setAdListener(object : SplashAdListener {
                        override fun onAdShow() {
                            val perform = splashAd.getAdPerformData()
                            logAd("perform:$perform")
                        }

                        override fun onAdFailedToShow(error: MAdError?) {
                            // Failure and dismissal destroy the ad before navigating;
                            // onFinishFirstPlay navigates without destroying it.
                            splashAd.destroy()
                            launchHome("广告展示失败 ${error?.errorMessage}")
                        }

                        override fun onAdClick() {
                        }

                        override fun onAdDismissed(isClick: Boolean) {
                            splashAd.destroy()
                            launchHome("广告消失")
                        }

                        // A later dismissal calls launchHome again, but by then the activity is
                        // finishing, so that second call does nothing.
                        override fun onFinishFirstPlay() {
                            launchHome("广告第一次播放完毕")
                        }
                    })
                    val showParam = ShowParam()
                    showParam.activity = activity
                    splashAd.showAd(showParam, binding.adContainer)
                }
            } else {
                launchHome("无广告")
            }
        }
    }

    /**
     * Does nothing when the activity is missing, finishing or destroyed, so repeated calls after
     * the first navigation have no effect. Removing message 1 first keeps the timeout from
     * triggering a second navigation.
     */
    fun launchHome(logReason: String) {
        if (activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
            if (isResumed) {
                logAd("launchHome:$logReason")
                timeoutHandler.removeMessages(1)
                HomeContainerActivity.startActivity(requireActivity(), null)
                requireActivity().finish()
            } else {
                pendingHome = true
            }
        }
    }

    /**
     * The tag is "KMLogAd_" plus AD_TAG; the message goes to one of two loggers chosen by
     * BuildConfig.INIT_HA and always to the business log.
     */
    fun logAd(message: String) {
        val adTAG = "KMLogAd_$AD_TAG"
        if (BuildConfig.INIT_HA) {
            TLog.logi("AD", adTAG, message)
        } else {
            Log.i(adTAG, message)
        }
        AdBizLog.trackBizLog(adTAG, message, null)
    }

    fun startTimeout() {
        val screenTac = AdStrategyManger.getInstance().screenTac
        // Example: adTimeout 5 gives 5000 ms; a missing strategy or non-positive value gives 7000
        // ms.
        val maxTime: Long = screenTac
            ?.takeIf { it.adTimeout > 0 }
            ?.let {
                (it.adTimeout * 1000).toLong()
            } ?: 7000L

        logAd("statTimer:超时时间$maxTime 毫秒")
        // Clearing first leaves at most one pending timeout.
        timeoutHandler.removeMessages(1)
        timeoutHandler.sendEmptyMessageDelayed(1, maxTime)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending timeout, so it cannot fire after the fragment is gone.
        timeoutHandler.removeCallbacksAndMessages(null)
        SplashAdHelper.slotPrefix = AD_TAG
        // An interstitial stored by showSplashAd is destroyed and cleared 200 ms later on the
        // application handler; the task reads the field when it runs.
        if (SplashAdHelper.splashAd != null) {
            val destroyTask = Runnable {
                SplashAdHelper.splashAd?.destroy()
                SplashAdHelper.splashAd = null
            }
            KMApplication.getInstance().handler.postDelayed(destroyTask, 200)
        }
    }

    companion object {
        /**
         * Used as the log-tag suffix and assigned to SplashAdHelper.slotPrefix in onDestroy.
         */
        private const val AD_TAG = "开屏冷"
    }

}
