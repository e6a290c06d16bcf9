/*
 * Writes and removes a recurring daily reminder event in the system calendar through the
 * CalendarContract content provider, then reports the new state to a server. doCalendarTask is the
 * entry point. It stores the task and start time in the object's fields and asks for both calendar
 * permissions through PermissionX when WRITE_CALENDAR is missing. Once permission is granted, the
 * request callbacks lead into doTaskWithStatus. That method finds or creates a calendar, clears
 * earlier events with the same title, inserts the event and its reminder, and on success calls
 * updateSetting and posts the pending task. checkCalendarPermissionChange reruns the work later
 * using the stored start time.
 */
package com.brirarix.reader.calendar

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.ContextWrapper
import android.database.Cursor
import android.net.Uri
import android.provider.BaseColumns
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.AppScope
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.BuildConfig
import com.brirarix.reader.KMApplication
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.task.SettingsType
import com.brirarix.reader.task.TaskManager
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import com.taobao.tao.log.TLog
import com.xiaomi.push.AppUtils
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.brirarix.reader.task.CalendarTaskInfo
import app.permission.PermissionUtils
import app.prefs.KvStore
import repository.RepositoryProvider

object CalendarManager {
    /**
     * Start time saved by doCalendarTask so that checkCalendarPermissionChange can reuse it; it
     * stays -1 until doCalendarTask is first called.
     */
    private var pendingStartTime: Long = -1L
    /**
     * Lets onForwardToSettings show its settings dialog once per doCalendarTask call, which resets
     * it to false.
     */
    private var forwardedToSettings = false
    /**
     * Task posted to TaskManager after a successful server report, then cleared so that it is
     * posted once.
     */
    private var pendingTask: CalendarTaskInfo? = null
    /**
     * Event title built from a resource string with the app name filled in; deleteCalendarEvents
     * finds events by exact equality with this text, so changing the resource leaves events with
     * the earlier title in place.
     */
    private val calendarTitle = KMApplication.getInstance().getString(
        R.string.add_calendar_title,
        KMApplication.getInstance().getString(R.string.app_name)
    )

    // 任务上报--执行日历添加/删除
    // sc==1, 将日历事件添加并提醒，成功后上报
    // sc==0, 删除日历事件，成功后上报
    suspend fun doTaskWithStatus(context: ContextWrapper?, sc: Int, startTime: Long) {
        // Stays false on every failure path and for any sc other than 0 or 1, and false skips the
        // server report below.
        var success = false
        val title = calendarTitle
        when (sc) {
            0 -> {
                // For sc == 0 the delete result alone decides whether the report is sent.
                success = deleteCalendarEvents(context, title)
            }

            1 -> {
                when {
                    context == null -> {
                        if (BuildConfig.INIT_HA) {
                            TLog.loge("calendar", "context is null", null as Throwable?)
                        } else {
                            Log.e("calendar", "context is null", null)
                        }
                    }

                    !hasCalendarAccess(context) -> {
                        if (BuildConfig.INIT_HA) {
                            TLog.loge("calendar", "没有日历权限", null as Throwable?)
                        } else {
                            Log.e("calendar", "没有日历权限", null)
                        }
                    }

                    else -> {
                        // Returns an existing calendar id or creates a calendar; a negative value
                        // means neither worked.
                        val calId = createCalendar(context)
                        if (calId < 0) {
                            if (BuildConfig.INIT_HA) {
                                TLog.loge("calendar", "获取账户id失败", null as Throwable?)
                            } else {
                                Log.e("calendar", "获取账户id失败", null)
                            }
                        } else {
                            AppUtils.logInfo("calendar", "开始写入日历")
                            // Removes earlier events with the same title first, so that enabling
                            // twice does not stack two daily series; the result of this call is
                            // not checked.
                            deleteCalendarEvents(context, title)

                            val event = ContentValues()
                            event.put(CalendarContract.Events.TITLE, title)
                            event.put(CalendarContract.Events.DTSTART, startTime)
                            event.put(CalendarContract.Events.DESCRIPTION, "每日签到领金币，连续签到金币更多！")
                            event.put(CalendarContract.Events.CALENDAR_ID, calId)
                            // Recurring events in CalendarContract take DURATION instead of DTEND;
                            // PT1H is an ISO 8601 span of one hour.
                            event.put(CalendarContract.Events.DURATION, "PT1H")
                            event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai")
                            event.put(CalendarContract.Events.HAS_ALARM, 1)
                            // Repeats daily for 88 occurrences, with the first at startTime and
                            // each later one a day after the one before.
                            event.put(CalendarContract.Events.RRULE, "FREQ=DAILY;COUNT=88")
                            val newEvent: Uri =
                                context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, event)!!
                            // The provider returns a URI ending in the new row id, and that id
                            // links the reminder row to this event.
                            val eventId = java.lang.Long.valueOf(newEvent.lastPathSegment!!)
                            val reminders = ContentValues()
                            // MINUTES 0 makes the alert fire at the event start rather than before
                            // it.
                            reminders.put(CalendarContract.Reminders.MINUTES, 0)
                            reminders.put(CalendarContract.Reminders.EVENT_ID, eventId)
                            reminders.put(
                                CalendarContract.Reminders.METHOD,
                                CalendarContract.Reminders.METHOD_ALERT
                            )
                            val newReminder: Uri? = context.contentResolver.insert(
                                CalendarContract.Reminders.CONTENT_URI,
                                reminders
                            )
                            AppUtils.logInfo("calendar", "写入完毕 $newReminder")
                            // Success is decided by the reminder insert; a failed event insert
                            // would already have thrown at the non-null assertions above.
                            success = newReminder != null
                        }
                    }
                }
            }
        }
        if (!success) {
            return
        }
        // Sends sc to the server as the new value of the sign calendar setting, so 1 marks the
        // reminder enabled and 0 marks it disabled.
        val result = RepositoryProvider.welfareApi().updateSetting(SettingsType.SIGN_CALENDAR.type, sc)
        if (result is HttpResult.Success) {
            AppUtils.logInfo("Task", "Report calendar enable success")
            // The stored task is posted only after the server accepts the report; on failure it
            // stays stored.
            pendingTask?.let {
                TaskManager.postTaskEvent(it)
                pendingTask = null
            }
        } else if (result is HttpResult.Failure) {
            val message = "Report calendar enable failed : ${result.code} || ${result.message}"
            if (BuildConfig.INIT_HA) {
                TLog.logw("Task", message, null as Throwable?)
            } else {
                Log.w("Task", message, null)
            }
        }
    }

    /**
     * Returns an id from queryCalendarId, first inserting a calendar under a custom account when
     * no calendar row exists.
     */
    private fun createCalendar(context: ContextWrapper): Int {
        // 如果已有日历， 返回第一个日历的id
        val calId = queryCalendarId(context)
        if (calId >= 0) {
            return calId
        }

        // 账户不存在则创建一个
        val tz: TimeZone = TimeZone.getDefault()
        val value = ContentValues()
        value.put(CalendarContract.Calendars.NAME, "acmereader")
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, "acmereaderaccountname")
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.acmereader.bigger")
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "acmereaderdisplayname")
        value.put(CalendarContract.Calendars.VISIBLE, 1)
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, -0xffff01)
        value.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER)
        value.put(Calendars.SYNC_EVENTS, 1)
        value.put(Calendars.CALENDAR_TIME_ZONE, tz.id)
        value.put(Calendars.OWNER_ACCOUNT, "acmereaderaccountname")
        value.put(Calendars.CAN_ORGANIZER_RESPOND, 0)
        var uri: Uri =
            Uri.parse("content://com.android.calendar/calendars")
        uri = uri.buildUpon()
            .appendQueryParameter(
                CalendarContract.CALLER_IS_SYNCADAPTER,
                "true"
            ) //若不加上这两个参数，创建的类型为本地日历，而不是我们想要的账户名所对应的日历
            .appendQueryParameter(
                CalendarContract.Calendars.ACCOUNT_NAME,
                "acmereaderaccountname"
            )
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "com.acmereader.bigger")
            .build()
        // insert returns null when it fails; otherwise parseId reads the row id at the end of the
        // returned URI, and a negative id becomes -1.
        val result: Uri? = context.contentResolver.insert(uri, value)
        val id = if (result == null) -1L else ContentUris.parseId(result)
        // On success the id is read again through queryCalendarId rather than taken from the
        // insert result, so the first calendar row is returned.
        return if (id < 0) {
            -1
        } else queryCalendarId(context)
    }

    // 查询第一个日历的id
    private fun queryCalendarId(context: ContextWrapper): Int {
        // Reads all calendars with no selection, so the first row the provider returns is used
        // whatever account it belongs to; a null cursor or zero rows gives -1.
        return context.contentResolver.query(
            Uri.parse("content://com.android.calendar/calendars"),
            null, null, null, null
        )?.use {
            if (it.count <= 0) {
                it.close()
                return -1
            }
            it.moveToFirst()
            val id = it.getInt(it.getColumnIndex(BaseColumns._ID))
            it.close()
            id
        } ?: -1
    }

    // 删除日历事件
    @SuppressLint("Range")
    private fun deleteCalendarEvents(context: ContextWrapper?, title: String?): Boolean {
        // The three guard branches log and fall through to the final return false, so only the
        // else branch can return true.
        when {
            context == null -> {
                if (BuildConfig.INIT_HA) {
                    TLog.loge("calendar", "context is null", null as Throwable?)
                } else {
                    Log.e("calendar", "context is null", null)
                }
            }

            !hasCalendarAccess(context) -> {
                if (BuildConfig.INIT_HA) {
                    TLog.loge("calendar", "没有权限，删除日历事件失败", null as Throwable?)
                } else {
                    Log.e("calendar", "没有权限，删除日历事件失败", null)
                }
            }

            // Goes through createCalendar, so a delete request can itself insert the app calendar
            // when the provider has none.
            createCalendar(context) < 0 -> {
                if (BuildConfig.INIT_HA) {
                    TLog.loge("calendar", "获取账户id失败直接返回，删除日历事件失败", null as Throwable?)
                } else {
                    Log.e("calendar", "获取账户id失败直接返回，删除日历事件失败", null)
                }
            }

            else -> {
                if (title == null) {
                    if (BuildConfig.INIT_HA) {
                        TLog.loge("calendar", "获取日历提醒事件标题失败，删除日历事件失败", null as Throwable?)
                    } else {
                        Log.e("calendar", "获取日历提醒事件标题失败，删除日历事件失败", null)
                    }
                }

                // Queries every event with no selection and filters by title in the loop below; a
                // null cursor makes the method return false.
                val cursor = context.contentResolver
                    .query(CalendarContract.Events.CONTENT_URI, null, null, null, null)
                    ?: return false
                cursor.use {
                    if (it.count > 0) {
                        it.moveToFirst()
                        while (!it.isAfterLast()) {
                            val titleTmp =
                                it.getString(it.getColumnIndex(CalendarContract.Events.TITLE))
                            val startTimeTmp =
                                it.getLong(it.getColumnIndex(CalendarContract.Events.DTSTART))

                            //determine by title which calendar event to delete
                            if (title != null && !TextUtils.isEmpty(title) && title == titleTmp) {
                                // Matching rows are deleted one at a time through their _ID URI,
                                // and matching events in any calendar are removed, not just the
                                // app's own.
                                val idTmp =
                                    it.getInt(it.getColumnIndex(CalendarContract.Events._ID))
                                val evUri = ContentUris.withAppendedId(
                                    CalendarContract.Events.CONTENT_URI,
                                    idTmp.toLong()
                                )
                                val ret = context.contentResolver.delete(evUri, null, null)
                                // Only a result of -1 stops the scan and returns false; a delete
                                // that removes zero rows lets the loop go on.
                                if (ret == -1) {
                                    if (BuildConfig.INIT_HA) {
                                        TLog.loge("calendar", "事件删除失败 ，删除日历事件失败", null as Throwable?)
                                    } else {
                                        Log.e("calendar", "事件删除失败 ，删除日历事件失败", null)
                                    }
                                    it.close()
                                    return false
                                }
                            }
                            it.moveToNext()
                        }
                    }
                    it.close()
                    val message = "日历事件删除成功，事件标题为： $title"
                    if (BuildConfig.INIT_HA) {
                        TLog.loge("calendar", message, null as Throwable?)
                    } else {
                        Log.e("calendar", message, null)
                    }
                }
                // Reached whenever the cursor was non-null, including when the title is null or
                // empty or no event matched.
                return true
            }
        }
        return false
    }

    // 是否有日历读写权限
    private fun hasCalendarAccess(context: ContextWrapper): Boolean {
        // Both WRITE_CALENDAR and READ_CALENDAR must be granted; otherwise the method returns
        // false without touching the provider.
        if (!(PermissionUtils.hasPermission(
                context,
                "android.permission.WRITE_CALENDAR"
            ) && PermissionUtils.hasPermission(
                context,
                "android.permission.READ_CALENDAR"
            ))
        ) {
            return false
        }
        // A trial query on Events checks that the provider answers; the cursor is closed at once,
        // and only whether it was non-null matters.
        val cEvent: Cursor? = context.contentResolver
            .query(CalendarContract.Events.CONTENT_URI, null, " (deleted != 1)", null, null)
        cEvent?.close()
        return cEvent != null
    }

    // 任务入口
    // 无写日历权限时先申请日历权限，授权后再执行任务
    fun doCalendarTask(
        activity: FragmentActivity,
        task: CalendarTaskInfo?,
        status: Int,
        startTime: Long
    ) {
        // Stored before the permission request so that the asynchronous callbacks and
        // checkCalendarPermissionChange can read them later.
        pendingTask = task
        pendingStartTime = startTime
        forwardedToSettings = false

        AppScope.launch(Dispatchers.Main) {
            // Only WRITE_CALENDAR is checked before deciding to ask, but the request covers both
            // permissions, which hasCalendarAccess needs together.
            if (!PermissionUtils.hasPermission(activity, Manifest.permission.WRITE_CALENDAR)) {
                PermissionX.init(activity)
                    .permissions(
                        Manifest.permission.WRITE_CALENDAR,
                        Manifest.permission.READ_CALENDAR
                    )
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason { scope, deniedList, beforeRequest ->
                        onRationaleResult(activity, scope, deniedList, beforeRequest)
                    }
                    .onForwardToSettings { scope, deniedList ->
                        onForwardToSettings(activity, scope, deniedList)
                    }
                    .request { allGranted, grantedList, deniedList ->
                        onPermissionResult(
                            activity,
                            status,
                            startTime,
                            allGranted,
                            grantedList,
                            deniedList
                        )
                    }
            } else {
                // With permission already held, the task runs at once on the main dispatcher, and
                // the provider calls in doTaskWithStatus run there as well.
                doTaskWithStatus(activity, status, startTime)
            }
        }

    }

    fun onRationaleResult(
        activity: FragmentActivity,
        request: ExplainScope,
        list: List<String>,
        before: Boolean
    ) {
        AppUtils.logInfo(
            "calendar", "Calendar permission before " +
                    "request : $before | $list "
        )
        // The explanation dialog is shown only for the call made before the system request (before
        // == true), with "同意" as its confirm button.
        if (before) {
            val message = activity.getString(R.string.msg_permission_request_calendar_explain)
            request.showRequestReasonDialog(list, message, "同意")
        }
    }


    fun onForwardToSettings(
        activity: FragmentActivity,
        request: ForwardScope,
        list: List<String>
    ) {
        AppUtils.logInfo("calendar", "Calendar permission forward to settings : $forwardedToSettings")
        // Shows the settings dialog for both calendar permissions once, then sets the flag so
        // later denials in the same flow show nothing.
        if (!forwardedToSettings) {
            forwardedToSettings = true
            request.showForwardToSettingsDialog(
                arrayListOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR),
                activity.getString(
                    R.string.msg_permission_request_calendar,
                    activity.getString(R.string.app_name)
                ),
                "设置"
            )
        }
    }

    fun onPermissionResult(
        activity: FragmentActivity,
        status: Int,
        startTime: Long,
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        AppUtils.logInfo(
            "calendar",
            "Calendar permission : granted=$allGranted grantedList= $grantedList deniedList=$deniedList"
        )
        // A denial does nothing here; the task and start time stay stored for a later
        // checkCalendarPermissionChange.
        if (allGranted) {
            AppScope.launch(Dispatchers.Main) {
                doTaskWithStatus(activity, status, startTime)
            }
            // Records the grant in the key-value store under
            // KEY_LAST_SYSTEM_CALENDAR_PERMISSION_INT; this runs right after the task is launched,
            // not after the task finishes.
            KvStore.putInt(
                MMKVConstant.KEY_LAST_SYSTEM_CALENDAR_PERMISSION_INT,
                1
            )
        }
    }

    /**
     * Runs doTaskWithStatus with the application instance and the last stored start time; if
     * doCalendarTask was never called, that time is still -1 and becomes DTSTART when nowStatus is
     * 1.
     */
    fun checkCalendarPermissionChange(nowStatus: Int) {
        AppScope.launch(Dispatchers.Main) {
            doTaskWithStatus(KMApplication.getInstance(), nowStatus, pendingStartTime)
        }
    }
}
