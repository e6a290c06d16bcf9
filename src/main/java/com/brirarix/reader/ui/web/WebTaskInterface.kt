/*
 * Exposes methods to JavaScript running in a WebView so the web page can drive native features.
 * These include opening screens, running reward videos and other tasks, starting payments and
 * withdrawals, scheduling calendar tasks and reading request parameters. Bridge calls arrive off
 * the main thread, so methods that touch UI or the WebView first hop onto the main thread through
 * AppScope. Results flow back through onTaskFinished, which evaluates a script calling
 * window.__client_dispatch__ with an event name and a payload. The WebView and FragmentManager
 * given at construction are held for the object's lifetime and serve as the host for the screens
 * and dialogs it opens.
 */
package com.brirarix.reader.ui.web

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.Toast

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.jeremyliao.liveeventbus.LiveEventBus
import com.brirarix.ad.sdk.KMAdSdk
import com.brirarix.commons.tools.os.AppScope
import com.brirarix.network.utils.MoshiUtils
import com.brirarix.reader.BuildConfig
import com.brirarix.reader.KMApplication
import com.brirarix.reader.ad.AdBizLog
import com.brirarix.reader.ad.AdStateListener
import com.brirarix.reader.ad.RewardVideoMgr
import com.brirarix.reader.calendar.CalendarManager
import com.brirarix.reader.device.DeviceInfo
import com.brirarix.reader.pay.data.WithdrawalInfo
import com.brirarix.reader.pay.payment.AlipayPaymentActivity
import com.brirarix.reader.pay.payment.AlipayWithdrawalActivity
import com.brirarix.reader.pay.payment.WXPayPaymentActivity
import com.brirarix.reader.pay.payment.WXWithdrawalActivity
import com.brirarix.reader.push.NotificationUtil
import com.brirarix.reader.task.TaskManager
import com.brirarix.reader.task.TaskType
import com.brirarix.reader.task.bean.DailyTask
import com.brirarix.reader.task.bean.VideoConfig
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.home.HomeContainerActivity
import com.brirarix.reader.ui.home.HomeTabHostFragment
import com.brirarix.reader.ui.login.LoginActivity
import com.brirarix.reader.ui.profile.ProfileEditFragment
import com.brirarix.reader.ui.search.SearchActivity
import com.brirarix.reader.ui.self.ReadHistoryFragment
import com.brirarix.reader.ui.self.dialog.PreferenceSettingDialogFragment
import com.brirarix.reader.ui.setting.AccountSafeFragment
import com.brirarix.reader.ui.web.data.PageType
import com.taobao.tao.log.TLog
import com.xiaomi.push.AppUtils

import account.UserSession
import app.prefs.KvStore
import com.brirarix.reader.mmkv.MMKVConstant
import image.ImageLoader
import com.brirarix.reader.task.CalendarTaskInfo
import toast.ToastUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class WebTaskInterface(val webView: WebView, val fragmentManager: FragmentManager) {

    @JavascriptInterface
    fun logEvent(eventName: String, params: String?) {
        // Only writes the event name and raw params to the log; nothing else happens with them.
        AppUtils.logInfo("Console", "Log event : $eventName | $params")
    }

    @JavascriptInterface
    fun close() {
        AppUtils.logInfo("Console", "close 295 : ${webView.context}")
        // finish() must run on the main thread. When the WebView's context is anything other than
        // a WebViewActivity, such as another activity hosting it, the call does nothing.
        AppScope.launch(Dispatchers.Main) {
            if (webView.context is WebViewActivity) {
                (webView.context as WebViewActivity).finish()
            }
        }
    }

    @JavascriptInterface
    fun openWeb(url: String?) {
        // Opens a new WebViewActivity for the URL; a null url is passed through unchanged rather
        // than rejected here.
        WebViewActivity.startActivity(webView.context, url)
    }

    @JavascriptInterface
    fun login() {
        LoginActivity.startActivity(webView.context)
    }

    @JavascriptInterface
    fun openPage(type: String) {
        AppUtils.logInfo("Console", "Open Page=$type")
        AppScope.launch(Dispatchers.Main) {
            // Each PageType's key is compared with the page's string, and a string with no match
            // becomes UNKNOWN. For example, openPage("nope") resolves to UNKNOWN and nothing
            // opens.
            when (PageType.entries.find { it.key == type } ?: PageType.UNKNOWN) {
                PageType.UNKNOWN -> {
                    // Do nothing.
                }

                // All four profile fields open the same edit screen with a default bundle; which
                // field was tapped is not passed on.
                PageType.NICKNAME, PageType.AVATAR, PageType.SEX, PageType.BIRTHDAY -> {
                    ImageLoader.startFragment(
                        webView.context,
                        ProfileEditFragment::class.java.name,
                        BaseActivity.createDefaultBundle(),
                        null
                    )
                }

                // The five account-related fields share one destination, the account safety
                // screen, again with no field-specific arguments.
                PageType.USER, PageType.PHONE, PageType.DEVICE, PageType.LOGIN_AT, PageType.PLATFORM -> {
                    ImageLoader.startFragment(
                        webView.context,
                        AccountSafeFragment::class.java.name,
                        BaseActivity.createDefaultBundle(),
                        null
                    )
                }

                PageType.COIN -> {
                    // The host comes from KvStore, with a built-in default when none is stored;
                    // "/bonus" is appended directly, so a stored host must not end with a slash or
                    // the URL gets a double slash.
                    WebViewActivity.startActivity(webView.context, KvStore.getString(MMKVConstant.KEY_WEB_HOST, "https://h5.novel.example") + "/bonus")
                }

                PageType.READ_HISTORY -> {
                    ReadHistoryFragment.start2(webView.context)
                }

                PageType.SEARCH_HISTORY -> {
                    SearchActivity.startActivity(webView.context)
                }

                PageType.READ_TIME, PageType.ADD_BOOK_SHELF -> {
                    // The home tab host reads this bundle to pick the tab to show.
                    HomeTabHostFragment.pendingArgs.bundle = Bundle().apply {
                        putParcelable(
                            "BUNDLE_URI",
                            Uri.Builder().scheme("brirarix").encodedAuthority("book_shelf").build()
                        )
                    }
                    // The bundle is assigned before the event is posted, so it is already in place
                    // whenever the event is delivered.
                    LiveEventBus.get<Boolean>("open_book_shelf")
                        .post(true)
                }

                PageType.USER_PREFERENCE -> {
                    // Shown through the FragmentManager passed into the constructor, so that
                    // manager must still be usable when the page calls this.
                    ImageLoader.showDialog(
                        PreferenceSettingDialogFragment(),
                        PreferenceSettingDialogFragment::class.java,
                        fragmentManager,
                        true
                    )
                }

                PageType.BONUS -> {
                    // This branch posts the same open_book_shelf event as READ_TIME; only the URI
                    // left in pendingArgs, welfare instead of book_shelf, tells the two
                    // destinations apart.
                    HomeTabHostFragment.pendingArgs.bundle = Bundle().apply {
                        putParcelable(
                            "BUNDLE_URI",
                            Uri.Builder().scheme("brirarix").encodedAuthority("welfare").build()
                        )
                    }
                    LiveEventBus.get<Boolean>("open_book_shelf")
                        .post(true)
                }

                // Opens the fixed VIP agreement page in a new web screen, independent of the
                // stored web host.
                PageType.VIP_AGREEMENTS ->
                    WebViewActivity.startActivity(webView.context, "http://web.novel.example/agreements/vip.html")

                else -> {}
            }
        }
    }

    @JavascriptInterface
    fun performWithType(type: String, info: String) {
        AppUtils.logInfo("Task", "Perform task with type = ${type} || $info")
        AppScope.launch(Dispatchers.Main) {
            // Maps the page's string onto a TaskType by comparing it with each task's type value.
            // Anything else, including the calendar task type, becomes UNDEFINED and reaches the
            // unsupported-task toast below.
            val taskType = when (type) {
                TaskType.SIGN.type -> TaskType.SIGN
                TaskType.VIDEO.type -> TaskType.VIDEO
                TaskType.READ.type -> TaskType.READ
                TaskType.LISTEN.type -> TaskType.LISTEN
                TaskType.NOTIFICATION.type -> TaskType.NOTIFICATION
                TaskType.VIDEO_MORE.type -> TaskType.VIDEO_MORE
                else -> TaskType.UNDEFINED
            }
            when (taskType) {
                // Signing needs no native work, so it falls through to the generic task-completed
                // callback at the end with the original info.
                TaskType.SIGN -> {}
                TaskType.VIDEO -> {
                    // info must be a DailyTask in JSON. If it parses to null, the failure goes to
                    // the local log and the ad business log, and the task stops with no event sent
                    // to the page.
                    val dailyTask = MoshiUtils.moshiBuild.adapter(DailyTask::class.java).fromJson(info)
                    if (dailyTask == null) {
                        val msg = "${TaskType.VIDEO}位置，data是null"
                        val tag = "KMLogAd_激励视频"
                        // INIT_HA chooses the logger: TLog when true, Android Log otherwise. The
                        // same pattern repeats in the other video branches.
                        if (BuildConfig.INIT_HA) {
                            TLog.logi("AD", tag, msg)
                        } else {
                            Log.i(tag, msg)
                        }
                        AdBizLog.trackBizLog(tag, msg, null)
                        return@launch
                    }
                    // A missing videoConfig is only logged; the video still plays at the default
                    // position, and the reward step later refuses to claim.
                    if (dailyTask!!.videoConfig == null) {
                        val msg = "${TaskType.VIDEO_MORE}位置，data中videoConfig是null"
                        val tag = "KMLogAd_激励视频"
                        if (BuildConfig.INIT_HA) {
                            TLog.logi("AD", tag, msg)
                        } else {
                            Log.i(tag, msg)
                        }
                        AdBizLog.trackBizLog(tag, msg, null)
                    }

                    val dailyTaskAtLocal = dailyTask
                    // Without a config the ad is shown at the VIDEOLOOK position.
                    val videoPosition = dailyTask.videoConfig?.position ?: "VIDEOLOOK"
                    // RewardVideoMgr reports through three callbacks: show status, page ad stage
                    // (ignored here) and reward outcome. Only the reward callback can lead to a
                    // server claim.
                    RewardVideoMgr.show(videoPosition, "", object : AdStateListener {
                        override fun onAdStatusChanged(failReason: String, success: Boolean) {
                            if (!success) {
                                ToastUtil.show(failReason)
                            }
                        }

                        override fun onPageAdChanged(stage: Int, filledSuccess: Boolean) {
                        }

                        // Outcomes: not earned gives a failure toast; earned with no config gives
                        // a claim-failure toast, since there is no id to claim; otherwise the
                        // reward is claimed with the config's id and position. A successful claim
                        // sends video-task-completed with a payload such as {"award":50}. If award
                        // is null, JSONObject.put removes the key and the payload is {}.
                        override fun onRewardChanged(count: Int, earned: Boolean) {
                            if (!earned) {
                                ToastUtil.show("视频观看失败，未能领取奖励")
                            } else if (dailyTaskAtLocal.videoConfig == null) {
                                ToastUtil.show("奖励领取失败")
                            } else {
                                RewardVideoMgr.claimRewardFromServer(
                                    dailyTaskAtLocal.videoConfig!!.id,
                                    dailyTaskAtLocal.videoConfig!!.position,
                                    ""
                                ) { success, award ->
                                    if (success) {
                                        onTaskFinished(webView, "video-task-completed", JSONObject().apply {
                                            put("award", award?.award)
                                        }.toString())
                                    } else {
                                        ToastUtil.show("奖励领取失败")
                                    }
                                }
                            }
                        }
                    })
                }

                TaskType.VIDEO_MORE -> {
                    // Here info is a VideoConfig itself, not a DailyTask. A null result is logged
                    // but the video still plays, at the VIDEOMORE position.
                    val videoConfig = MoshiUtils.moshiBuild.adapter(VideoConfig::class.java).fromJson(info)
                    if (videoConfig == null) {
                        val msg = "${TaskType.VIDEO_MORE}位置，data是null"
                        val tag = "KMLogAd_激励视频"
                        if (BuildConfig.INIT_HA) {
                            TLog.logi("AD", tag, msg)
                        } else {
                            Log.i(tag, msg)
                        }
                        AdBizLog.trackBizLog(tag, msg, null)
                    }
                    val videoPosition = videoConfig?.position ?: "VIDEOMORE"
                    RewardVideoMgr.show(videoPosition, "", object : AdStateListener {
                        override fun onAdStatusChanged(failReason: String, success: Boolean) {
                            if (!success) {
                                ToastUtil.show(failReason)
                            }
                        }

                        override fun onPageAdChanged(stage: Int, filledSuccess: Boolean) {
                        }

                        // The reward rules match the single video task, but the callback's count
                        // is sent as the third claim argument, so a count of 3 is sent as "3".
                        override fun onRewardChanged(count: Int, earned: Boolean) {
                            if (!earned) {
                                ToastUtil.show("视频观看失败，未能领取奖励")
                            } else if (videoConfig == null) {
                                ToastUtil.show("奖励领取失败")
                            } else {
                                RewardVideoMgr.claimRewardFromServer(
                                    videoConfig.id,
                                    videoConfig.position,
                                    count.toString()
                                ) { success, award ->
                                    if (success) {
                                        onTaskFinished(webView, "video-more-completed", JSONObject().apply {
                                            put("award", award?.award)
                                        }.toString())
                                        // Unlike the single video task, a successful claim also
                                        // shows a native toast with the awarded amount.
                                        Toast.makeText(
                                            KMApplication.getInstance(),
                                            "已获得 ${award?.award} 金币",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    } else {
                                        ToastUtil.show("奖励领取失败")
                                    }
                                }
                            }
                        }
                    })
                }

                TaskType.READ -> {
                    AppUtils.logInfo("Task", "Read duration task")
                    // Both reading and listening tasks send the user to the home container at the
                    // book_library URI; the two branches are identical apart from the log line.
                    HomeContainerActivity.startActivity(
                        webView.context,
                        Bundle().apply {
                            putParcelable(
                                "BUNDLE_URI",
                                Uri.Builder().scheme("brirarix").encodedAuthority("book_library").build()
                            )
                        }
                    )
                }

                TaskType.LISTEN -> {
                    AppUtils.logInfo("Task", "Listen duration task")
                    HomeContainerActivity.startActivity(
                        webView.context,
                        Bundle().apply {
                            putParcelable(
                                "BUNDLE_URI",
                                Uri.Builder().scheme("brirarix").encodedAuthority("book_library").build()
                            )
                        }
                    )
                }

                TaskType.NOTIFICATION -> {
                    // The pending record for this task id is reused from TaskManager.pendingTasks,
                    // or a new CalendarTaskInfo is created and stored, so repeated taps share one
                    // record.
                    val dailyTask = MoshiUtils.moshiBuild.adapter(DailyTask::class.java).fromJson(info)
                    val notificationRecord = TaskManager.pendingTasks.run {
                        val id = dailyTask!!.id
                        if (containsKey(id)) {
                            get(id)!!
                        } else {
                            CalendarTaskInfo(id, taskType, 0).also {
                                put(id, it)
                            }
                        }
                    }

                    webView.context.run {
                        // The record is stored before either path below, so both the settings
                        // route and the immediate permission check see it.
                        NotificationUtil.pendingPermissionRecord = notificationRecord
                        // 检查推送权限是否开启
                        val enabled = try {
                            NotificationManagerCompat.from(this).areNotificationsEnabled()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // A failing check counts as enabled, so the code goes straight to the
                            // permission-change check instead of opening settings.
                            true
                        }
                        if (!enabled) {
                            Intent().apply {
                                // This is the system's per-app notification settings screen; the
                                // package extra selects this app.
                                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                putExtra("android.provider.extra.APP_PACKAGE", packageName)
                                // NEW_TASK lets the intent start even when the WebView's context
                                // is not an activity.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(this)
                            }
                        } else {
                            NotificationUtil.checkNotificationPermissionChange()
                        }
                    }
                    // Returns early, so the page gets no generic task-completed event for this
                    // task type.
                    return@launch
                }

                else -> {
                    // Unsupported types get a toast and no callback to the page.
                    Toast.makeText(KMApplication.getInstance(), "不支持该任务", Toast.LENGTH_SHORT).show()
                    return@launch
                }
            }
            onTaskFinished(webView, "task-completed", info)
        }
    }

    /**
     * @param type 三方渠道
     * @param info 支付参数
     */
    @JavascriptInterface
    fun pay(type: String, info: String) {
        // The raw payment info, which may hold payment parameters, is written to the log as
        // received.
        AppUtils.logInfo("Task", "Start pay : type=($type) | info=($info)")
        // Only "alipay" and "wechat" are handled; any other type is dropped without feedback. Both
        // routes pass the type and the raw info string under pay_type and pay_info.
        if (type == "alipay") {
            // 支付宝支付
            AlipayPaymentActivity.startActivity(
                webView.context,
                Bundle().apply {
                    putString("pay_type", type)
                    putString("pay_info", info)
                }
            )
        } else if (type == "wechat") {
            // 微信支付
            WXPayPaymentActivity.startActivity(
                webView.context,
                Bundle().apply {
                    putString("pay_type", type)
                    putString("pay_info", info)
                }
            )
        }
    }

    @JavascriptInterface
    fun getRequestParams(): String {
        // The model name is URL-encoded so it survives in a query string; for example, "Pixel 7
        // Pro" becomes "Pixel+7+Pro". If encoding throws, the raw name is kept.
        var device = Build.MODEL
        try {
            device = URLEncoder.encode(device, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            // Keep the raw model name.
        } catch (e: NullPointerException) {
            // Keep the raw model name.
        }
        // A signed-out user gets empty strings for user and token rather than missing keys. The
        // version is a fixed string, and the timestamp is milliseconds as text.
        return JSONObject()
            .put("channel", DeviceInfo.channel)
            .put("version", "1.0.6.2")
            .put("pkg_name", KMApplication.getInstance().packageName)
            .put("device", device)
            .put("timestamp", System.currentTimeMillis().toString())
            .put("os_version", Build.VERSION.SDK_INT.toString())
            .put("user", UserSession.account?.userId ?: "")
            .put("token", UserSession.account?.token ?: "")
            .toString().also {
                // The token is masked so it never reaches the log.
                AppUtils.logInfo("Console", "Get request params : " + JSONObject(it).put("token", "***"))
            }
    }

    @JavascriptInterface
    fun calendar(data: String?) {
        AppUtils.logInfo("Task", "Calender task $data")
        // A null payload is ignored without logging an error.
        if (data == null) return
        // optInt makes status default to 0 when missing, while getLong makes start_time required.
        // Its absence throws JSONException, which is caught and only logged. The cast requires the
        // WebView to be hosted by a FragmentActivity.
        try {
            val jsonData = JSONObject(data)
            CalendarManager.doCalendarTask(
                webView.context as FragmentActivity,
                CalendarTaskInfo("calendar", TaskType.CALENDAR, 0),
                jsonData.optInt("status"),
                jsonData.getLong("start_time")
            )
        } catch (e: JSONException) {
            AppUtils.logInfo("Task", "Calender task data invalid : ${e.message}")
        }
    }

    @JavascriptInterface
    fun withdraw(data: String?) {
        // Null or empty data, or JSON that parses to null, stop here before anything is logged.
        if (data.isNullOrEmpty()) return
        val withdrawalInfo = MoshiUtils.moshiBuild.adapter(WithdrawalInfo::class.java).fromJson(data) ?: return
        AppUtils.logInfo("Task", "Withdraw : $data")
        // The raw JSON string, not the parsed object, is handed to the withdrawal screen under
        // withdrawal_info. Types other than alipay or wechat are ignored.
        val type = withdrawalInfo.type
        if (type == "alipay") {
            // 支付宝提现
            AlipayWithdrawalActivity.startActivity(
                webView.context,
                Bundle().apply {
                    putString("withdrawal_info", data)
                }
            )
        } else if (type == "wechat") {
            // 微信提现
            WXWithdrawalActivity.startActivity(
                webView.context,
                Bundle().apply {
                    putString("withdrawal_info", data)
                }
            )
        }
    }

    @JavascriptInterface
    fun logVideoBtnDisplay(position: String?) {
        AppUtils.logInfo("Console", "Log video btn display : $position")
        // Reports to the ad SDK that the video button text was displayed at this position; a null
        // position is only logged.
        AppScope.launch(Dispatchers.Main) {
            if (position != null) {
                KMAdSdk.reportVideoTxtShow(position, "")
            }
        }
    }

    /**
     * Declared in the companion so the video reward callbacks and other code can report a result
     * with only a WebView and no instance of this class.
     */
    companion object {

        /** Hands the result of a task back to the page's client dispatcher. */
        fun onTaskFinished(webView: WebView?, type: String, info: String) {
            // A null WebView is skipped. info is inserted into the script as a raw JavaScript
            // expression, so it must already be valid JSON, while type is wrapped in quotes. For
            // example, type "video-task-completed" with info {"award":50} runs
            // window.__client_dispatch__("video-task-completed", {"award":50}). evaluateJavascript
            // needs the main thread, hence the launch.
            webView?.let {
                AppScope.launch(Dispatchers.Main) {
                    AppUtils.logInfo("Task", "Task perform finished : type = $type || $info")
                    it.evaluateJavascript(
                        "(function f(){\nwindow.__client_dispatch__(\"$type\", $info);\n})()",
                        null
                    )
                }
            }
        }
    }

}
