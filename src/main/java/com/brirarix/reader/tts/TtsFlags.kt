package com.brirarix.reader.tts

/** Whether the listening-time dialog is open, so that it is never shown twice. */
object TtsFlags {
    @JvmField
    var dialogShowing = false
}
