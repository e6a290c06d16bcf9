package com.brirarix.reader

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.network3.AppRequestInfo
import app.network3.HttpCallMonitor
import app.network3.HttpErrorReporter
import app.network3.MoshiWrapperConfig
import app.prefs.KvStore
import com.albevo.combine.utils.AdLifecycleCallbacks
import com.brirarix.network.download.DownloadManager
import com.brirarix.reader.ad.ActivityLifecycleForwarder
import com.brirarix.reader.ad.AdInitializer
import com.brirarix.reader.broswer.config.ReaderConfig
import com.brirarix.reader.device.DeviceInfo
import com.brirarix.reader.lifecycle.ActivityLifecycleMonitorManager
import com.brirarix.reader.push.NotificationUtil
import com.brirarix.reader.push.read.ReadNotificationManager
import com.brirarix.reader.device.RootUtil
import com.brirarix.reader.mmkv.MMKVConstant
import com.umeng.message.PushAgent
import com.umeng.message.api.UPushRegisterCallback
import dns.DnsResolver
import okhttp3.EventListener
import repository.RepositoryProvider
import standin.oaid.OaidProvider

/**
 * The application: it sets its instance first, then runs the start duties of the parts that have
 * joined the build; what needs the privacy consent runs in [initIfPrivacyConfirmed].
 */
class KMApplication : Application() {

    /** Main-looper handler for delayed work that outlives an activity. */
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    override fun onCreate() {
        sInstance = this
        appStartTime = SystemClock.uptimeMillis()
        isBiggerProcess = getProcessName() == packageName
        super.onCreate()
        saveFirstInstallInfo()
        // Every server call and download goes through the app's DNS, call monitor and error report
        val callMonitorFactory = EventListener.Factory { HttpCallMonitor() }
        RepositoryProvider.init(
            AppRequestInfo(this),
            MoshiWrapperConfig(),
            HttpErrorReporter(),
            DnsResolver.instance,
            callMonitorFactory,
        )
        DownloadManager.init(DnsResolver.instance, callMonitorFactory)
        // Session, start-up and heartbeat tracking, hot splash and config refresh
        registerActivityLifecycleCallbacks(ActivityLifecycleMonitorManager.lifecycleCallbacks)
        // Activities handed on to the ad layer's activity tracker
        registerActivityLifecycleCallbacks(ActivityLifecycleForwarder())
        // Ad activities (vendor splash, interstitial, reward) are tracked for forceCloseAd/isAdUiExist
        registerActivityLifecycleCallbacks(AdLifecycleCallbacks.getInstance())
        // The saved night mode applies from the first screen on
        ReaderConfig.setDarkMode(ReaderConfig.isDarkMode())
        // Its first use registers the receiver of the reading notification's close button
        ReadNotificationManager
        if (KvStore.getInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 0) == 1) {
            initIfPrivacyConfirmed()
        }
    }

    /** The version and time of the first install, kept for tracking and the permission prompt. */
    private fun saveFirstInstallInfo() {
        if (KvStore.getLong(MMKVConstant.KEY_FIRST_INSTALL_TIME, 0L) > 0L) return
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        @Suppress("DEPRECATION")
        KvStore.putInt(MMKVConstant.KEY_FIRST_VERSION_CODE, packageInfo.versionCode)
        KvStore.putString(MMKVConstant.KEY_FIRST_VERSION_NAME, packageInfo.versionName)
        KvStore.putLong(MMKVConstant.KEY_FIRST_INSTALL_TIME, System.currentTimeMillis())
        KvStore.putString(MMKVConstant.KEY_FIRST_INSTALL_CHANNEL, DeviceInfo.channel)
    }

    /** Starts what may only run after the privacy consent; runs once. */
    fun initIfPrivacyConfirmed() {
        if (isInitialized) return
        isInitialized = true
        DeviceInfo.initDeviceIds(this)
        RootUtil.init()
        OaidProvider.fetch(this) { oaid ->
            if (oaid.isNotEmpty()) KvStore.putString(MMKVConstant.KEY_USER_OAID, oaid)
        }
        AdInitializer.init(this, "KMApplication")
        PushAgent.getInstance(this).register(object : UPushRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                NotificationUtil.saveAndReportPushToken(deviceToken)
            }

            override fun onFailure(errorCode: String, errorMessage: String) {
            }
        })
    }

    companion object {
        private lateinit var sInstance: KMApplication

        /** Uptime at start, for the app's live time in tracking. */
        @JvmStatic
        var appStartTime = 0L
            private set

        /** True in the main process ("com.brirarix.bigger"). */
        @JvmStatic
        var isBiggerProcess = false
            private set

        @JvmField
        var isInitialized = false

        @JvmStatic
        fun getInstance(): KMApplication = sInstance
    }
}
