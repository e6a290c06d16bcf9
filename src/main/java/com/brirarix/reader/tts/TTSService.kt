/*
 * Foreground service that keeps listening alive and relays the notification's play/pause action to
 * BookTtsManager. Its running flag tells TtsNotificationManager.update whether there is a shown
 * notification to refresh.
 */
package com.brirarix.reader.tts

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** Keeps listening alive in the background with the listening notification in the foreground. */
class TTSService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        running = true
        // The notification's action restarts this service with ACTION_TOGGLE, so a tap pauses
        // while speaking and otherwise resumes from the current sentence.
        if (intent?.action == ACTION_TOGGLE) {
            if (BookTtsManager.isPlaying) BookTtsManager.pause() else BookTtsManager.resume()
        }
        // Called on every start, including toggles, so the foreground notification is rebuilt with
        // the new play state.
        startForeground(TtsNotificationManager.NOTIFICATION_ID, TtsNotificationManager.build(this))
        // If the process is killed, the service is not recreated, since listening state lives only
        // in memory.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Cleared before the notification goes, so later update calls post nothing.
        running = false
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    companion object {
        const val ACTION_TOGGLE = "com.brirarix.reader.tts.toggle"

        @JvmStatic
        var running = false
            private set
    }
}
