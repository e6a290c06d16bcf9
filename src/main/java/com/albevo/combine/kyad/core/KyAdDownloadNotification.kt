/*
 * Downloads a Ky ad's APK on a background thread while a notification shows its progress. start
 * registers the object in a shared list, reports the start and launches download. toggle flips
 * paused and either resumes or shows the paused state, and cancelNotification stops the loop and
 * removes the notification. The volatile flags are shared between the caller and the worker
 * thread, and fetch resumes a partial file with an HTTP Range request.
 */
package com.albevo.combine.kyad.core

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.view.View
import androidx.core.app.NotificationCompat
import app.ad.download.ClickPositionTracker
import app.ad.download.KyDownloadNotifications
import com.albevo.combine.business.model.kyad.KyAdModel
import com.albevo.combine.kyad.report.BaseAdReporter
import com.albevo.combine.utils.CombineLog
import com.albevo.combine.utils.MainHandler
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger

/**
 * The download of a Ky ad's app, shown as a notification with its progress. Tapping the
 * notification pauses or resumes it ([toggle]); swiping it away cancels it ([cancelNotification]).
 * The start and the end of the download are reported.
 */
class KyAdDownloadNotification(
    private val context: Context,
    private val adModel: KyAdModel,
    private val reporter: BaseAdReporter,
    private val view: View,
    private val clickModel: ClickPositionTracker
) {
    /**
     * Each instance takes the next value of the shared counter, so concurrent downloads keep
     * separate notifications.
     */
    val notificationId: Int = NEXT_ID.incrementAndGet()

    /**
     * Named after the package name, or the ad id when that is null, so a later download of the
     * same app resumes the same partial file; falls back to internal storage when external storage
     * is unavailable.
     */
    private val file = File(
        context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir,
        (adModel.packageName ?: adModel.adId) + ".apk"
    )

    @Volatile
    private var paused = false

    @Volatile
    private var cancelled = false

    @Volatile
    private var running = false

    @Volatile
    private var completed = false

    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun start() {
        KyDownloadNotifications.Holder.INSTANCE.notifications.add(this)
        reporter.reportDownloadStart(view, clickModel)
        download()
    }

    /** Pauses a running download, or resumes a paused one where it stopped. */
    fun toggle() {
        paused = !paused
        if (!paused) {
            download()
        } else {
            notify(-1)
        }
    }

    fun cancelNotification() {
        cancelled = true
        notificationManager.cancel(notificationId)
    }

    @Synchronized
    private fun download() {
        // Together with @Synchronized, this flag keeps at most one worker thread per download.
        if (running) {
            return
        }
        running = true
        Thread {
            try {
                fetch()
            } catch (e: Exception) {
                CombineLog.logTaggedError(TAG, "download failed: ${e.message}")
                // A failed fetch leaves the download paused, so the finally block does not retry
                // it; tapping the notification resumes it.
                paused = true
                notify(-1)
            } finally {
                running = false
                // Restarts when the thread ended without pausing, cancelling or completing, for
                // example after a resume that came while this thread was still stopping.
                if (!paused && !cancelled && !completed) download()
            }
        }.start()
    }

    private fun fetch() {
        val connection = URL(adModel.landingUrl).openConnection() as HttpURLConnection
        val done = if (file.exists()) file.length() else 0L
        if (done > 0) {
            connection.setRequestProperty("Range", "bytes=$done-")
        }
        val resumed = connection.responseCode == HttpURLConnection.HTTP_PARTIAL
        // Gives the whole size: with 400 bytes already on disk and a 206 reply of 600 bytes, total
        // is 1000. An unknown length gives -1, and progress then stays at 0.
        val total = connection.contentLengthLong.let { if (it > 0) it + (if (resumed) done else 0) else -1 }
        // If the server ignores the range and answers in full, resumed is false and the file is
        // rewritten from its start.
        var written = if (resumed) done else 0L
        // A 416 reply to a ranged request is taken to mean the file is already complete.
        if (done > 0 && connection.responseCode == 416) {
            completed = true
        } else connection.inputStream.use { input ->
            FileOutputStream(file, resumed).use { output ->
                val buffer = ByteArray(8192)
                var lastPercent = -1
                while (!paused && !cancelled) {
                    val read = input.read(buffer)
                    if (read < 0) {
                        completed = true
                        break
                    }
                    output.write(buffer, 0, read)
                    written += read
                    val percent = if (total > 0) (written * 100 / total).toInt() else 0
                    if (percent != lastPercent) {
                        lastPercent = percent
                        notify(percent)
                    }
                }
            }
        }
        if (!completed || cancelled) {
            return
        }
        notify(100)
        KyDownloadNotifications.Holder.INSTANCE.notifications.remove(this)
        MainHandler.mainHandler.post { reporter.reportDownloadComplete(view, clickModel) }
    }

    /** Shows the progress; a negative [percent] shows the download as paused. */
    @Synchronized
    private fun notify(percent: Int) {
        // After a cancel nothing is shown. While paused, progress updates are dropped so they
        // cannot hide the paused state, but the paused (-1) and finished (100) states still show.
        if (cancelled || (paused && percent in 0..99)) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW)
            )
        }
        val title = adModel.appName ?: adModel.resourceTitle ?: ""
        val text = when {
            percent < 0 -> "已暂停"
            percent >= 100 -> "下载完成"
            else -> "下载中 $percent%"
        }
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(title)
            .setContentText(text)
            .setOnlyAlertOnce(true)
            .setContentIntent(broadcast(NOTIFICATION_ACTION_TOGGLE))
            .setDeleteIntent(broadcast(NOTIFICATION_ACTION_DELETE))
        if (percent in 0..99) {
            builder.setProgress(100, percent, false)
        }
        notificationManager.notify(notificationId, builder.build())
    }

    private fun broadcast(action: String): PendingIntent {
        val intent = Intent(action).setPackage(context.packageName).putExtra("id", notificationId)
        // Request codes id*2 for toggle and id*2+1 for delete keep each notification's two intents
        // apart, so FLAG_UPDATE_CURRENT does not merge them; for id 10 these are 20 and 21.
        return PendingIntent.getBroadcast(
            context,
            notificationId * 2 + if (action == NOTIFICATION_ACTION_TOGGLE) 0 else 1,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    companion object {
        private const val TAG = "KyAdDownload"
        private const val CHANNEL_ID = "ky_ad_download"
        private val NEXT_ID = AtomicInteger(0x4b59)

        const val NOTIFICATION_ACTION_TOGGLE = "com.albevo.combine.kyad.download.TOGGLE"
        const val NOTIFICATION_ACTION_DELETE = "com.albevo.combine.kyad.download.DELETE"
    }
}
