package com.brirarix.reader.ad

import com.brirarix.reader.task.bean.TaskAward
import com.xiaomi.push.b1_2

internal val WorldLinkCloseCallback: (Boolean, TaskAward?) -> Unit = { success: Boolean, award: TaskAward? ->
    if (success) {
        if (award != null) {
            b1_2.l("Task", "观看视频成功，获得" + award.award + "")
        }
    } else {
        b1_2.l("Task", "")
    }
}
