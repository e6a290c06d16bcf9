/*
 * Logs the outcome of a rewarded-video task, including the award amount when a successful run
 * returns one.
 */
package com.brirarix.reader.ad

import com.brirarix.reader.task.bean.TaskAward
import com.xiaomi.push.AppUtils

internal val WorldLinkCloseCallback: (Boolean, TaskAward?) -> Unit = { success: Boolean, award: TaskAward? ->
    if (success) {
        if (award != null) {
            AppUtils.logInfo("Task", "观看视频成功，获得" + award.award + "")
        }
    } else {
        AppUtils.logInfo("Task", "")
    }
}
