/*
 * Holds the current session's id and start time and builds the action that logs a session_end
 * event with its duration.
 */
package com.brirarix.reader.session

import com.brirarix.reader.log.data.TrackBean
import kotlin.collections.HashMap

object SessionManager {

    var sessionStartTime = 0L
    var sessionId = 0L

    val sessionEndAction = {
        if (sessionId > 0 && sessionStartTime > 0) {
            val eventName = "session_end"
            val map = HashMap(
                mapOf(
                    "duration" to (System.currentTimeMillis() - sessionStartTime),
                    "session_id" to sessionId
                )
            )
            val trackBean = TrackBean(
                eventName = eventName,
                properties = map
            )
            TrackBean.logCommon(trackBean)
        }
        sessionId = -1
        sessionStartTime = -1
    }
}
