package com.brirarix.reader.task

/** The daily task kinds of the welfare page, with the type string the server and the H5 page use. */
enum class TaskType(val type: String) {
    READ("read"),
    CALENDAR("calendar"),
    SIGN("sign"),
    VIDEO("video"),
    VIDEO_MORE("video_more"),
    LISTEN("listen"),
    NOTIFICATION("notification"),
    UNDEFINED("undefined")
}
