/*
 * Builds the listening notification and reposts it when play state changes. TTSService shows it
 * through startForeground, and update replaces it under the same id only while that service runs.
 * The channel exists before either call because it is created when the object is first loaded.
 */
package com.brirarix.reader.tts

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.brirarix.reader.KMApplication
import com.brirarix.reader.book.BookListenManager

/**
 * The listening notification that TTSService shows while listening: book, chapter and a
 * play/pause action handled by TTSService.
 */
object TtsNotificationManager {
    /**
     * The same id is used by startForeground and by notify, so update replaces the foreground
     * notification instead of adding a second one.
     */
    const val NOTIFICATION_ID = 0x7755
    private const val CHANNEL_ID = "tts_play"

    /** Read to load this class, which sets up the notification channel. */
    @JvmField
    var classInitTrigger = 0

    /**
     * Runs once on the first access to this object; channels exist only from Android O on, and
     * older versions take the channel id without one.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance shows the notification without sound.
            val channel = NotificationChannel(CHANNEL_ID, "听书", NotificationManager.IMPORTANCE_LOW)
            KMApplication.getInstance().getSystemService(NotificationManager::class.java)
                .createNotificationChannel(channel)
        }
    }

    fun build(context: Context): Notification {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across rebuilds. The
        // intent goes to the service, not an activity, so onStartCommand handles the toggle.
        val toggle = PendingIntent.getService(
            context, 0,
            Intent(context, TTSService::class.java).setAction(TTSService.ACTION_TOGGLE),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        // The title falls back to an empty string when no book is set. The notification is ongoing
        // only while speaking, so the user can swipe it away when paused. The action label shows
        // what the tap will do next.
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_media_play)
            .setContentTitle(BookListenManager.currentBook?.bookName ?: "")
            .setContentText(BookListenManager.getCurrentChapterName())
            .setOngoing(BookTtsManager.isPlaying)
            .addAction(0, if (BookTtsManager.isPlaying) "暂停" else "播放", toggle)
            .build()
    }

    /** Shows the current state, while the listening service runs. */
    fun update() {
        // Play state can change before the service starts, as in speak and playFrom, and notifying
        // then would show a notification not tied to the service.
        if (!TTSService.running) return
        val context = KMApplication.getInstance()
        // The update is skipped when the user has turned the app's notifications off.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, build(context))
        }
    }
}
