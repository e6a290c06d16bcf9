/*
 * Keeps the current splash ad and a slot prefix in process-wide fields. It writes splash log lines
 * to TLog or Logcat, and also to AdBizLog, under a tag built from KMLogAd_, that prefix and a
 * fixed suffix.
 */
package com.brirarix.reader.ad

import android.annotation.SuppressLint
import android.util.Log
import com.brirarix.ad.mediation.splash.MSplashAd
import com.taobao.tao.log.TLog
import com.brirarix.reader.BuildConfig

@SuppressLint("StaticFieldLeak")
object SplashAdHelper {
    // 开屏广告
    var splashAd: MSplashAd? = null

    var slotPrefix = ""

    fun logSplash(message: String?) {
        val typeString = slotPrefix + "插屏"
        val tag = if (typeString != null) {
            "KMLogAd_$typeString"
        } else {
            "KMLogAd_"
        }

        if (BuildConfig.INIT_HA) {
            TLog.logi("AD", tag, message)
        } else {
            Log.i(tag, message)
        }
        AdBizLog.trackBizLog(tag, message, null)
    }
}
