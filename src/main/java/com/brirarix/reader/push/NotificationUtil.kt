/*
 * Reports the app's notification permission state and its push token to the backend.
 * checkNotificationPermissionChange compares the current system permission with the last value
 * saved in KvStore. For logged-in users it then logs a tracking event and sends the state through
 * the welfare API. Only a successful response saves the new value; if a pending calendar task
 * record is set, it also fills that record's success field, posts it through TaskManager and
 * clears it. saveAndReportPushToken tracks and saves a token only when it differs from the saved
 * one, but reports it to the user API on every call along with the current permission flag.
 */
package com.brirarix.reader.push

import account.UserSession
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.brirarix.commons.tools.os.AppScope
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.KMApplication
import com.brirarix.reader.log.data.TrackBean
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.task.SettingsType
import com.brirarix.reader.task.TaskManager
import com.xiaomi.push.AppUtils
import kotlinx.coroutines.launch
import app.prefs.KvStore
import repository.RepositoryProvider
import com.brirarix.reader.task.CalendarTaskInfo

object NotificationUtil {

    /**
     * 记录通知权限的上次状态
     */
    fun checkNotificationPermissionChange() {
        val kv = KvStore
        val key = MMKVConstant.KEY_LAST_SYSTEM_NOTIFICATION_PERMISSION_INT
        // -1 means nothing is saved yet. The first logged-in check therefore differs from both 0
        // and 1 and triggers a report.
        val lastPermission =
            kv.getInt(key, -1)
        // If the permission query throws, notifications are treated as enabled.
        val allowNotification = try {
            NotificationManagerCompat.from(KMApplication.getInstance())
                .areNotificationsEnabled()
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
        val isLogin = !UserSession.account?.token.isNullOrEmpty()
        with(kv) {
            // A report runs when the current flag differs from the saved one, or when a pending
            // record still has success == 0. For example, saved 1 and now disabled gives 0 != 1.
            // Logged-out users never report.
            if (isLogin &&
                ((if (allowNotification) 1 else 0) != lastPermission ||
                        pendingPermissionRecord?.success == 0)
            ) {
                val enable = allowNotification
                TrackBean.logCommon(
                    TrackBean(eventName = "push_status", properties = hashMapOf("enable" to enable))
                )
                // The request runs asynchronously, so the saved value changes only after this
                // method returns. A failure leaves it untouched, so the next call compares against
                // the old value and reports again.
                AppScope.launch {
                    when (val result =
                        RepositoryProvider.welfareApi().updateSetting(
                            SettingsType.NOTIFICATION.type,
                            if (allowNotification) 1 else 0
                        )) {
                        is HttpResult.Failure -> {
                            Log.w(
                                "Task",
                                "Report notification enable failed :" +
                                        " ${result.code} || ${result.message}"
                            )
                        }

                        is HttpResult.Success -> {
                            Log.d("Task", "Report notification enable success $pendingPermissionRecord")
                            // The pending task record is filled and posted only after the server
                            // has accepted the value. It is then set to null.
                            pendingPermissionRecord?.apply {
                                success = if (allowNotification) 1 else 0
                                TaskManager.postTaskEvent(this)
                                NotificationUtil.pendingPermissionRecord = null
                            }
                            // Saving the flag only on success keeps the comparison above tied to
                            // what the server last accepted.
                            putInt(key, if (allowNotification)
                                1 else 0)
                        }
                    }

                }
            }
        }
    }

    /**
     * 等待上报结果后回传的通知权限任务
     */
    var pendingPermissionRecord: CalendarTaskInfo? = null


    fun saveAndReportPushToken(token: String) {
        val kv = KvStore
// 保存pushToken
        val key = MMKVConstant.KEY_UMENG_PUSH_TOKEN
        // Only a changed token is tracked and saved; the report below runs for every call.
        if (kv.getString(
                key, ""
            ) != token
        ) {
            TrackBean.logCommon(TrackBean(eventName = "push_token", properties = hashMapOf("token" to token)))
            kv.putString(key, token)
        }
// 上报pushToken
        AppScope.launch {
            AppUtils.logInfo("Push", "Report push token : $token")
            RepositoryProvider.userApi().reportPushToken(
                token, "umeng", try {
                    // The permission flag is 1 or 0, and it falls back to 1 if the query throws.
                    if (NotificationManagerCompat.from(KMApplication.getInstance())
                            .areNotificationsEnabled()
                    ) 1
                    else 0
                } catch (e: Exception) {
                    e.printStackTrace()
                    1
                }
            )
        }
    }
}
