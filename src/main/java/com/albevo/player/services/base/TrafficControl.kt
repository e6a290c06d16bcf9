package com.albevo.player.services.base

import android.content.Context

/** The traffic-control tag sent to the servers; this build carries none, so it is empty. */
object TrafficControl {

    @JvmStatic
    fun getTrafficControl(context: Context): String = ""
}
