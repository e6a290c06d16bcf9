/*
 * Tracks the app's activity lifecycle through one ActivityLifecycleCallbacks object held in a
 * singleton, counting created, started and resumed activities and keeping the latest activity.
 * When the started count rises from zero, it opens or continues a session, logs startup events,
 * decides whether to launch the hot-start splash ad and refreshes several remote configs. When the
 * count drops back to zero, it schedules the session end for one minute later and may end the
 * process after five seconds. The counters are shared mutable state that the delayed checks read
 * again, so they rely on the platform pairing each start with a stop.
 */
package com.brirarix.reader.lifecycle

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import com.brirarix.ad.core.base.AdConfigManger
import com.brirarix.ad.core.base.AdStrategyManger
import com.brirarix.ad.sdk.KMAdSdk
import com.brirarix.commons.tools.os.AppScope
import com.brirarix.reader.KMApplication
import com.brirarix.reader.ad.AdInitializer
import com.brirarix.reader.ad.DailyAdCounter
import com.brirarix.reader.ad.HotStartActivity
import com.brirarix.reader.broswer.log.ReadTimeManager
import com.brirarix.reader.config.AppConfigManager
import com.brirarix.reader.log.data.TrackBean
import com.brirarix.reader.log.data.TrackEventType
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.pay.activities.PayActivitiesManager
import com.brirarix.reader.push.NotificationUtil
import com.brirarix.reader.session.SessionManager
import com.brirarix.reader.task.TaskManager
import com.brirarix.reader.ui.base.BaseActivity
import com.taobao.tao.log.TLog
import com.xiaomi.push.AppHelpers
import com.xiaomi.push.AppUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.system.exitProcess
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.prefs.KvStore
import vip.VipExpireCache
import com.brirarix.reader.BuildConfig
import com.albevo.combine.CombineAdSdk

@SuppressLint("StaticFieldLeak")
object ActivityLifecycleMonitorManager {

    /**
     * Activities created and not yet destroyed; currentActivity is cleared only when this returns
     * to zero.
     */
    var activityCount = 0
    /**
     * Activities started and not yet stopped; the step from 0 to 1 and back to 0 drives the
     * foreground and background logic.
     */
    var startedCount = 0
    /**
     * Checked before the increment, so the notification permission check runs only when no
     * activity is resumed. Android pauses the outgoing activity before resuming the next, so it
     * also runs on each switch between activities.
     */
    var resumedCount = 0
    /**
     * Set on create and resume but not cleared on pause or stop, so it can point to a stopped
     * activity until activityCount reaches zero.
     */
    var currentActivity: Activity? = null

    // One shared instance so that removeCallbacks can cancel the pending session end
    private val sessionEndRunnable = Runnable { SessionManager.sessionEndAction() }

    val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            (if (BuildConfig.INIT_HA) TLog.logi("km", "ActivityLifecycleMonitor", "onCreate : $activity") else Log.i("ActivityLifecycleMonitor", "onCreate : $activity"))
            activityCount++
            currentActivity = activity
        }

        override fun onActivityResumed(activity: Activity) {
            (if (BuildConfig.INIT_HA) TLog.logi("km", "ActivityLifecycleMonitor", "onResume : $activity") else Log.i("ActivityLifecycleMonitor", "onResume : $activity"))

            if (resumedCount <= 0) {
                NotificationUtil.checkNotificationPermissionChange()
            }

            currentActivity = activity
            resumedCount++
        }

        override fun onActivityPaused(activity: Activity) {
            (if (BuildConfig.INIT_HA) TLog.logi("km", "ActivityLifecycleMonitor", "onPause : $activity") else Log.i("ActivityLifecycleMonitor", "onPause : $activity"))
            resumedCount--
        }

        override fun onActivityStarted(activity: Activity) {
            (if (BuildConfig.INIT_HA) TLog.logi("km", "ActivityLifecycleMonitor", "onStart : $activity") else Log.i("ActivityLifecycleMonitor", "onStart : $activity"))

            // startedCount is only incremented at the end of this method, so this block runs only
            // for the first activity started from the background or on launch.
            if (startedCount == 0) {
                val handler = KMApplication.getInstance().handler
                // Coming back within the 60-second window cancels the pending session end, so the
                // current session continues.
                handler.removeCallbacks(sessionEndRunnable)
                val currentTime = System.currentTimeMillis()
                // Start time and id are assigned only while non-positive, so an existing session
                // keeps its values and session_start is logged once per id.
                if (SessionManager.sessionStartTime <= 0) SessionManager.sessionStartTime = currentTime
                if (SessionManager.sessionId <= 0) {
                    SessionManager.sessionId = currentTime
                    TrackBean.logCommon(TrackBean(eventName = "session_start"))
                }
                // A missing new-install flag reads as true, so the startup event is skipped until
                // the flag is stored as false.
                if (!KvStore.getBoolean(MMKVConstant.KEY_NEW_INSTALL, true)) {
                    TrackBean.logCommon(TrackBean(eventType = TrackEventType.STARTUP, eventName = "startup"))
                }

                // Decide whether the hot-start splash ad is shown
                val showSplash: Boolean
                // The first matching condition decides: privacy version not 1, active VIP, active
                // ad-free period, SDK intercept flag, a non-BaseActivity, no screen strategy, then
                // the SCREEN_HOT config with its interval check; every other path sets showSplash
                // to false.
                if (KvStore.getInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 0) != 1) {
                    HotStartActivity.log("\u4e0d\u663e\u793a:\u672a\u540c\u610f\u9690\u79c1\u534f\u8bae")
                    showSplash = false
                } else {
                    val vipNow = System.currentTimeMillis()
                    // -1 marks the cached expiry as not yet loaded, so the store is read once. A
                    // missing key yields 0, which is always earlier than now, so VIP counts as
                    // inactive.
                    if (VipExpireCache.vipExpireTime == -1L) {
                        VipExpireCache.vipExpireTime = KvStore.getLong(MMKVConstant.KEY_VIP_EXPIRE_TIME, 0L)
                    }
                    if (vipNow < VipExpireCache.vipExpireTime) {
                        HotStartActivity.log("\u4e0d\u663e\u793a:\u5f53\u524d\u662fvip")
                        showSplash = false
                    } else {
                        val adFreeNow = System.currentTimeMillis()
                        // Same load-once caching as the VIP expiry, using the ad-free key.
                        if (AppHelpers.adFreeExpireTime == -1L) {
                            AppHelpers.adFreeExpireTime = KvStore.getLong(MMKVConstant.KEY_AD_FREE_EXPIRE_TIME, 0L)
                        }
                        val isAdFree = adFreeNow < AppHelpers.adFreeExpireTime
                        if (isAdFree) {
                            HotStartActivity.log("\u4e0d\u663e\u793a:\u5f53\u524d\u514d\u5e7f\u544a")
                            showSplash = false
                        } else if (CombineAdSdk.getInstance().isInterceptHotSplash) {
                            // The intercept flag is consumed here: it suppresses one hot splash
                            // and is reset, so the next foreground entry is checked normally.
                            CombineAdSdk.getInstance().setInterceptHotSplash(false)
                            showSplash = false
                        } else if (activity !is BaseActivity) {
                            HotStartActivity.log("\u4e0d\u663e\u793a:\u4e0d\u662fBaseActivity")
                            showSplash = false
                        } else if (AdStrategyManger.getInstance().screenTac == null) {
                            HotStartActivity.log("\u4e0d\u663e\u793a:\u65e0\u7b56\u7565")
                            showSplash = false
                        } else if (AdConfigManger.getInstance().isHaveAdConfig("SCREEN_HOT")) {
                            val hotScreenTac = AdStrategyManger.getInstance().hotScreenTac
                            // triggerInterval is in seconds. For example, 30 gives 30000 ms, while
                            // a missing or non-positive value falls back to 60000 ms.
                            val interval = if (hotScreenTac != null && hotScreenTac.triggerInterval > 0) {
                                (hotScreenTac.triggerInterval * 1000).toLong()
                            } else {
                                60000L
                            }
                            // If nothing was recorded, lastShowTime is 0, so elapsed is the whole
                            // epoch time and the splash shows. With a 60000 ms interval and a last
                            // show 45000 ms ago, showSplash is false.
                            val lastShowTime = DailyAdCounter.getDailyLongCount(MMKVConstant.KEY_SPLASH_AD_SHOW_TIME)
                            val elapsed = System.currentTimeMillis() - lastShowTime
                            showSplash = elapsed >= interval
                            // Non-positive times are logged as the raw number, because formatting
                            // them as a date would be misleading.
                            val lastShowText = if (lastShowTime <= 0L) {
                                lastShowTime.toString()
                            } else {
                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(lastShowTime)
                            }
                            HotStartActivity.log(
                                "\u662f\u5426\u663e\u793a:" + showSplash +
                                    ":\u5e7f\u544a\u95f4\u9694\u65f6\u95f4:" + elapsed +
                                    "\u6beb\u79d2\uff0c\u8981\u6c42:" + interval +
                                    "\u6beb\u79d2\uff0c\u4e0a\u4e00\u6b21\u5e7f\u544a\u5c55\u793a\u7684\u65f6\u95f4:" + lastShowText
                            )
                        } else {
                            HotStartActivity.log("\u4e0d\u663e\u793a:\u65e0\u6392\u671f")
                            showSplash = false
                        }
                    }
                }
                if (showSplash) {
                    HotStartActivity.startActivity(activity)
                }

                // These refreshes run on every foreground entry, whether or not the splash was
                // launched.
                AppConfigManager.requestConfigIfNeed()
                PayActivitiesManager.requestConfigIfNeed()
                ReadTimeManager.report(false)
                val now = SystemClock.uptimeMillis()
                // uptimeMillis does not advance during deep sleep, so the 600000 ms gap counts
                // awake time only. The ad app ids are refetched at most that often, and only after
                // AdInitializer has initialized.
                if (AdInitializer.initialized && now - AdInitializer.lastFetchTime > 10 * 60 * 1000L) {
                    AdInitializer.lastFetchTime = now
                    KMAdSdk.fetchAdsAppIds { }
                }
                TaskManager.initTaskQueue()
            }

            // heartbeat
            if (!KvStore.getBoolean(MMKVConstant.KEY_NEW_INSTALL, true)) {
                // The heartbeat runs on every activity start, not only on foreground entry, but
                // the stored day limits it to one event per day.
                val lastReportDay = MMKVConstant.KEY_LAST_REPORT_HEART_BEAT_DAY
                val lastReportDayValue = KvStore.getInt(lastReportDay, -1)
                val day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                // -1 means no heartbeat was ever stored. For example, a stored 45 and today 46
                // logs once and stores 46, and later starts on day 46 skip it.
                if (lastReportDayValue == -1 || day != lastReportDayValue) {
                    KvStore.putInt(lastReportDay, day)
                    TrackBean.logCommon(TrackBean(eventType = TrackEventType.HEARTBEAT, eventName = "heartbeat"))
                }
            }

            // Incrementing last keeps the zero check above based on the count before this
            // activity.
            startedCount++
        }

        override fun onActivityStopped(activity: Activity) {
            (if (BuildConfig.INIT_HA) TLog.logi(
                "km",
                "ActivityLifecycleMonitor",
                "onStop : $activity"
            ) else Log.i("ActivityLifecycleMonitor", "onStop : $activity"))

            // Reaching zero means no activity is visible, so the app has gone to the background.
            startedCount--
            if (startedCount == 0) {
                val currentTime = System.currentTimeMillis()
                val handler = KMApplication.getInstance().handler
                handler.removeCallbacks(sessionEndRunnable)
                // Removing the runnable before posting it again leaves a single pending session
                // end, which fires 60000 ms later unless onActivityStarted cancels it.
                handler.postDelayed(sessionEndRunnable, 60000L)
                AppScope.launch {
                    delay(5000L)
                    // Re-checked after the 5000 ms delay, so returning to the foreground within
                    // that time prevents the process exit.
                    if (startedCount == 0) {
                        AppUtils.logInfo("KMLogAd", "Kill app : ${AdInitializer.needKillApp}")
                        if (AdInitializer.needKillApp) {
                            // The flag is cleared before exitProcess, so the kill request is used
                            // only once.
                            AdInitializer.needKillApp = false
                            exitProcess(0)
                        }
                    }
                }
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            (if (BuildConfig.INIT_HA) TLog.logi("km", "ActivityLifecycleMonitor", "onDestroy : $activity") else Log.i("ActivityLifecycleMonitor", "onDestroy : $activity"))
            // Once every created activity is destroyed, the reference is dropped so the singleton
            // no longer holds an Activity.
            activityCount--
            if (activityCount == 0) {
                currentActivity = null
            }
        }
    }
}
