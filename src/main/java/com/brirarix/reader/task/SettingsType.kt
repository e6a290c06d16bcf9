package com.brirarix.reader.task

/** The task settings reported through /km_welfare/api/setting/update, by their server type. */
enum class SettingsType(val type: String) {
    SIGN_CALENDAR("sign_calendar"),
    NOTIFICATION("notification")
}
