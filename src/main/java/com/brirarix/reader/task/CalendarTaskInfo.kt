package com.brirarix.reader.task

/**
 * A task event for the welfare page: the task [id], its [type] and whether it succeeded
 * ([success] 1) or not (0).
 */
data class CalendarTaskInfo(
    val id: String,
    val type: TaskType,
    var success: Int
)
