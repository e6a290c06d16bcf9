package com.brirarix.reader.log.data

/** The kind of a tracking event; [type] is the event_type field sent with it. */
enum class TrackEventType(val type: String) {
    EVENT("event"),
    AD_TRACK("ad_track"),
    AD_LOG("ad_log"),
    AD_BIZ_LOG("ad_biz_log"),
    STARTUP("startup"),
    HEARTBEAT("heartbeat"),
    INSTALL("install"),
    LOGIN("login"),
}
