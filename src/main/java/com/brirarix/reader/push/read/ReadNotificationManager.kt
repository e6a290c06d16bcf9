/*
 * Registers a broadcast receiver on the application context in this object's initializer. The
 * receiver turns the reading notification's close broadcast into a closenotification command for
 * ReadNotificationService. Because Kotlin runs an object's initializer on first access, close
 * broadcasts are handled only once something has referenced this object.
 */
package com.brirarix.reader.push.read

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.brirarix.reader.KMApplication

object ReadNotificationManager {
    const val defaultValue = 0
    init {
        val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (intent?.action) {
                    "com.brirarix.reader.read.close" -> {
                        // Forwarding to the service lets it remove its foreground notification and
                        // stop itself.
                        val intent2 = Intent(KMApplication.getInstance(), ReadNotificationService::class.java)
                        intent2.action = "com.brirarix.reader.read.closenotification"
                        KMApplication.getInstance().startService(intent2)
                    }
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction("com.brirarix.reader.read.close")
        try {
            // Any error thrown during registration is ignored.
            ContextCompat.registerReceiver(KMApplication.getInstance(), broadcastReceiver, filter, ContextCompat.RECEIVER_EXPORTED)
        } catch (e: Throwable) {
        }
    }
}
