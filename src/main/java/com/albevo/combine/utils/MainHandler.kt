package com.albevo.combine.utils

import android.os.Handler
import android.os.Looper

/** The main-looper handler that SDK callbacks are posted to. */
object MainHandler {
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
}
