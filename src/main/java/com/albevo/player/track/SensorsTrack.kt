package com.albevo.player.track

import com.albevo.player.services.base.Logs
import org.json.JSONObject

/** Analytics events of the player services; an event is written to the log. */
object SensorsTrack {

    @JvmStatic
    fun onTrack(event: String, properties: JSONObject) {
        Logs.d("SensorsTrack", "$event $properties")
    }
}
