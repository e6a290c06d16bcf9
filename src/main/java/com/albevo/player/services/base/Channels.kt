package com.albevo.player.services.base

import android.content.Context
import com.brirarix.reader.device.DeviceInfo

/** The distribution channel the app was installed from. */
object Channels {

    @JvmStatic
    fun getChannel(context: Context): String = DeviceInfo.channel
}
