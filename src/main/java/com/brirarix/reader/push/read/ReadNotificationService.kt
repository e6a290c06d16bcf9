/*
 * Runs as a foreground service that shows an ongoing custom reading notification for a book and
 * removes it on request. onStartCommand handles two actions. shownotification builds a RemoteViews
 * layout with a title and message, a tap that opens the book reader, a bonus-page button and a
 * close button, then starts the service in the foreground with ID 12345. closenotification leaves
 * the foreground state and stops the service. The close button sends a broadcast that
 * ReadNotificationManager's receiver turns back into closenotification. For a positive book id,
 * Glide loads a cover into the same views and re-posts the notification under the same ID.
 */
package com.brirarix.reader.push.read

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.brirarix.reader.book.IntCacheKey
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.NotificationTarget
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.DisplayUtils
import com.brirarix.reader.KMApplication
import com.brirarix.reader.broswer.ui.BookReaderActivity
import com.brirarix.reader.broswer.ui.data.Book
import com.brirarix.reader.device.DeviceInfo
import com.brirarix.reader.log.ActionSrc
import com.brirarix.reader.push.NotificationChannels
import com.brirarix.reader.ui.web.appendParams
import com.brirarix.reader.ui.web.getUserPair
import com.brirarix.reader.ui.web.WebViewActivity
import jp.wasabeef.glide.transformations.CropTransformation

//阅读通知
class ReadNotificationService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * These fields are rebuilt on each show request and shared by the Glide target and the
     * startForeground call.
     */
    var notification: Notification? = null
    var remoteViews: RemoteViews? = null
    var contentIntent: PendingIntent? = null
    var notificationManager: NotificationManager? = null

    /**
     * Removes the notification when the service is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopForeground(true)
    }

    companion object {
        const val defaultFlags = 0
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        when (intent?.action) {
            "com.brirarix.reader.read.shownotification" -> {
                val title = intent.getStringExtra("title")
                val message = intent.getStringExtra("message")
                // A missing bookId gives 0. The reader intent is still built, but the cover load
                // below is skipped.
                val bookId = intent.getIntExtra("bookId", 0)
                val book = Book(bookId = bookId)
                val readTime = System.currentTimeMillis()
                val actionSrc = ActionSrc.BOOK_READ_NOTIFICATION
                val readIntent = Intent(
                    this, BookReaderActivity::class.java
                ).apply {
                    putExtra("book", book)
                    putExtra("book_id", book.bookId)
                    putExtra("open_book_time", readTime)
                    putExtra("source", actionSrc.key)
                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // Request code 0 with FLAG_UPDATE_CURRENT makes a later show request update the
                // extras of the existing reader PendingIntent.
                contentIntent =
                    PendingIntent.getActivity(
                        KMApplication.getInstance(),
                        0,
                        readIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                remoteViews =
                    RemoteViews(
                        KMApplication.getInstance().packageName,
                        R.layout.notification_read_bar
                    )
                val fuliIntent = WebViewActivity.createIntent(this, "https://h5.books.example/bonus", true, false, null, null)
                fuliIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val fuliIIntent = PendingIntent.getActivity(
                    this, 101, fuliIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                remoteViews!!.setOnClickPendingIntent(R.id.btn_fuli, fuliIIntent)
                // This is an implicit broadcast, caught by the receiver registered in
                // ReadNotificationManager.
                val closeIntent = Intent("com.brirarix.reader.read.close")
                val pendingIntent = PendingIntent.getBroadcast(
                    KMApplication.getInstance(),
                    0,
                    closeIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                remoteViews!!.setOnClickPendingIntent(R.id.btn_notification_close, pendingIntent)
                // setContent makes the custom layout the notification's view. The channel comes
                // from ensureChannel(3), which returns "3" and creates the reading channel on
                // first use.
                notification = NotificationCompat.Builder(
                    KMApplication.getInstance()
                )
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setContent(remoteViews)
                    .setOngoing(true)
                    .setAutoCancel(false)
                    .setContentIntent(contentIntent)
                    .setChannelId(NotificationChannels.ensureChannel(3))
                    .build()
                notificationManager = KMApplication.getInstance()
                    .getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                // The cover is cropped to the dimen size and given corners of 4dp in pixels. For
                // example, a density of 3.0 gives (4*3+0.5).toInt() = 12 px, and a null density
                // gives 0. The signature keyed on bookId keeps cached covers apart per book.
                // NotificationTarget re-posts notification 12345 when the bitmap arrives, matching
                // the foreground ID.
                if (bookId > 0) {
                    Glide.with(KMApplication.getInstance()).asBitmap().load(
                        appendParams(
                            "https://api.books.example/km_book/book/cover",
                            mapOf(
                                "book_id" to bookId.toString(),
                                getUserPair(),
                                "channel" to DeviceInfo.channel
                            )
                        )
                    ).transform(
                        CropTransformation(
                            DisplayUtils.dimenToPixels(
                                KMApplication.getInstance(),
                                R.dimen.read_notification_cover_width
                            ),
                            DisplayUtils.dimenToPixels(
                                KMApplication.getInstance(),
                                R.dimen.read_notification_cover_height
                            )
                        ),
                        RoundedCorners(
                            (4.toFloat() * (KMApplication.getInstance().resources?.displayMetrics?.density
                                ?: 0f) + 0.5f).toInt()
                        )
                    ).signature(IntCacheKey(0, bookId)).into(
                        NotificationTarget(
                            KMApplication.getInstance(),
                            R.id.img_notification_cover,
                            remoteViews,
                            notification,
                            12345
                        )
                    )
                }
                if (notificationManager != null && contentIntent != null) {
                    // The text is set on the same RemoteViews object the builder holds, before the
                    // notification is first posted.
                    remoteViews!!.setTextViewText(R.id.tv_notification_titile, title)
                    remoteViews!!.setTextViewText(R.id.tv_notification_msg, message)
                    // Exceptions from startForeground are printed and ignored, so the notification
                    // is not shown in that case.
                    synchronized(this) {
                        try {
                            startForeground(12345, notification)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            "com.brirarix.reader.read.closenotification" -> {
                // stopForeground(true) removes the notification before the service stops itself.
                stopForeground(true)
                stopSelf()
            }
        }
        // The superclass's default start mode is returned for both actions.
        return super.onStartCommand(intent, flags, startId)
    }

}
