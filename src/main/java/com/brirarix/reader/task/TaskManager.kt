/*
 * Holds the daily task list fetched from the welfare API and decides, from a reading time in
 * seconds, whether a read award tier has been reached. initTaskQueue fills taskQueue in the
 * background when an account is logged in. checkIfBookReadTaskFinished and getNextAward both read
 * the first task of type "read" from that queue. A successful time report posts an event through
 * taskEvents and fetches the list again.
 */
package com.brirarix.reader.task

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.brirarix.commons.tools.os.AppScope
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.task.bean.AwardConfig
import com.brirarix.reader.task.bean.DailyTask
import com.brirarix.reader.task.bean.TaskQueue
import com.taobao.tao.log.TLog
import com.xiaomi.push.AppUtils
import kotlinx.coroutines.launch
import repository.RepositoryProvider
import account.UserSession
import com.brirarix.reader.BuildConfig

object TaskManager {

    private var taskQueue: TaskQueue? = null

    private val taskEvents = MutableLiveData<CalendarTaskInfo>()
    /**
     * Same instance as taskEvents, so outside code can observe it and can also set values on it.
     */
    val taskEventsExposed : MutableLiveData<CalendarTaskInfo> = taskEvents

    /**
     * Keyed by task id; this object only removes entries, in postTaskEvent.
     */
    val pendingTasks = HashMap<String, CalendarTaskInfo>()

    /**
     * The fetch runs on AppScope, so taskQueue changes after this returns. With no account or a
     * failed result, the old queue stays and only a warning is logged, through TLog when INIT_HA
     * is set and through android Log otherwise.
     */
    fun initTaskQueue() {
        if (UserSession.account != null) {
            AppScope.launch {
                val result = RepositoryProvider.welfareApi().getTaskList()
                if (result is HttpResult.Success) {
                    taskQueue = result.data
                    AppUtils.logInfo("Task", "任务列表获取成功:$taskQueue")
                } else {
                    val message = "任务列表获取失败:$taskQueue"
                    if (BuildConfig.INIT_HA) {
                        TLog.logw("Task", message, null as Throwable?)
                    } else {
                        Log.w("Task", message, null)
                    }
                }
            }
        } else {
            val message = "任务列表获取失败:未登录-$taskQueue"
            if (BuildConfig.INIT_HA) {
                TLog.logw("Task", message, null as Throwable?)
            } else {
                Log.w("Task", message, null)
            }
        }
    }

    /**
     * Reports at most one tier per call, the first tier in list order with status 0 whose num is
     * below durationSecond. With tiers at 60 and 300, both status 0, a duration of 120 reports the
     * 60 tier.
     */
    fun checkIfBookReadTaskFinished(durationSecond: Int) {
        val readTask = getReadTask()

        if (readTask != null) {
            AppUtils.logInfo("Task", "Check read task : dur=$durationSecond | task=$readTask")
            val awardConfig = readTask.awardConfig
            if (awardConfig != null) {
                for (config in awardConfig) {
                    // The test is strictly greater, so a duration equal to num does not qualify.
                    if (config.status == 0 && durationSecond > config.num) {
                        AppScope.launch {
                            val result = RepositoryProvider.welfareApi().reportTime(
                                readTask.id, "read", durationSecond
                            )
                            if (result is HttpResult.Success) {
                                postTaskEvent(CalendarTaskInfo(readTask.id, TaskType.READ, 1))
                                initTaskQueue()
                            }
                        }
                        break
                    }
                }
                // Once a task and its award list exist, the refetch below is skipped even when no
                // tier qualified.
                return
            }
        }

        // Reached only when there is no read task or no award list; refetching lets a later call
        // find one.
        AppUtils.logInfo("Task", "Read task is null : dur=$durationSecond | task=$taskQueue")
        initTaskQueue()
    }

    fun getReadTask(): DailyTask? {
        return taskQueue?.dailyTask?.firstOrNull { it.type == "read" }
    }

    /**
     * Returns the first status-0 tier whose num is still above durationSecond. With tiers at 60
     * and 300 and a duration of 120, it returns the 300 tier. At exactly num, neither this method
     * nor the report check picks that tier.
     */
    fun getNextAward(durationSecond: Int): AwardConfig? {
        val readTask = getReadTask()

        if (readTask != null) {
            val awardConfig = readTask.awardConfig

            if (awardConfig != null) {
                for (config in awardConfig) {
                    if (config.status == 0 && durationSecond < config.num) {
                        return config
                    }
                }
            }
        }

        return null
    }

    fun postTaskEvent(event: CalendarTaskInfo) {
        // postValue hands the value to the main thread, so observers may see only the latest of
        // several quick posts.
        pendingTasks.remove(event.id)
        taskEvents.postValue(event)
    }
}
