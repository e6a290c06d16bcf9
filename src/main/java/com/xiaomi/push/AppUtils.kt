package com.xiaomi.push

import android.content.Context
import android.content.pm.PackageManager
import android.os.CountDownTimer
import android.util.Log
import androidx.core.content.ContextCompat

/** Logs, the permission check and the TTS sleep-timer holder. */
class AppUtils {

    companion object {

        /** The running TTS sleep timer, cancelled when another time is chosen. */
        @JvmStatic
        var ttsSleepTimer: CountDownTimer? = null

        /** Info log. */
        @JvmStatic
        fun logInfo(tag: String, message: String) {
            Log.i(tag, message)
        }

        /** Debug log. */
        @JvmStatic
        fun logDebug(tag: String, message: String) {
            Log.d(tag, message)
        }

        /** True when [permission] is granted. */
        @JvmStatic
        fun isPermissionGranted(context: Context, permission: String): Boolean =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}
