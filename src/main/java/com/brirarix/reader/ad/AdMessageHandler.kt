/*
 * A Handler bound to the given looper that ignores every message.
 */
package com.brirarix.reader.ad

import android.os.Handler
import android.os.Looper
import android.os.Message

class AdMessageHandler(looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
    }
}
