/*
 * Maps a mode number to the notification channel ID used when building notifications, and creates
 * the audio and reading channels the first time they are needed. The two low-importance channels
 * are cached in volatile fields, so a later call that finds a field set skips registering with the
 * system NotificationManager again.
 */
package com.brirarix.reader.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.brirarix.reader.KMApplication

object NotificationChannels {

    /**
     * 音频通知渠道
     */
    @Volatile
    var audioChannel: NotificationChannel? = null

    /**
     * 阅读通知渠道
     */
    @Volatile
    var readingChannel: NotificationChannel? = null

    /**
     * 确保存在 Android O 以上系统所需的通知渠道
     * 返回：渠道ID
     */
    fun ensureChannel(
        mode: Int
    ): String {
        // Mode 2 gives "2" and mode 3 gives "3". Any other mode, e.g. ensureChannel(5), returns
        // "1" without creating or registering a channel.
        val channelId: String = when (mode) {
            2 -> {
                // The channel is built and registered only on a call that finds the field empty.
                // After that the cached object is reused.
                if (audioChannel == null) {
                    audioChannel =
                        NotificationChannel("2", "音频通知", NotificationManager.IMPORTANCE_LOW)
                    (KMApplication.getInstance()
                        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                        audioChannel!!
                    )
                }
                "2"
            }

            3 -> {
                if (readingChannel == null) {
                    readingChannel =
                        NotificationChannel("3",
                            "阅读通知", NotificationManager.IMPORTANCE_LOW)
                    (KMApplication.getInstance()
                        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                        readingChannel!!
                    )
                }
                "3"
            }

            else -> "1"
        }
        return channelId
    }
}
