package com.brirarix.reader

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * The application: it sets its instance first, then runs the start duties of the parts that have
 * joined the build.
 */
class KMApplication : Application() {

    /** Main-looper handler for delayed work that outlives an activity. */
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    override fun onCreate() {
        sInstance = this
        appStartTime = SystemClock.uptimeMillis()
        isBiggerProcess = getProcessName() == packageName
        super.onCreate()
    }

    /** Starts what may only run after the privacy consent; runs once. */
    fun initIfPrivacyConfirmed() {
        if (isInitialized) return
        isInitialized = true
    }

    companion object {
        private lateinit var sInstance: KMApplication

        /** Uptime at start, for the app's live time in tracking. */
        @JvmStatic
        var appStartTime = 0L
            private set

        /** True in the main process ("com.brirarix.bigger"). */
        @JvmStatic
        var isBiggerProcess = false
            private set

        @JvmField
        var isInitialized = false

        @JvmStatic
        fun getInstance(): KMApplication = sInstance
    }
}
