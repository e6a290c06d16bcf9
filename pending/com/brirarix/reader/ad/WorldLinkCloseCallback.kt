package com.brirarix.reader.ad

import com.brirarix.reader.task.bean.TaskAward
import logging.TaskLogger

internal val WorldLinkCloseCallback: (Boolean, TaskAward?) -> Unit = { success: Boolean, award: TaskAward? ->
    if (success) {
        if (award != null) {
            TaskLogger.log("观看视频成功，获得" + award.award + "")
        }
    } else {
        TaskLogger.log("")
    }
}
