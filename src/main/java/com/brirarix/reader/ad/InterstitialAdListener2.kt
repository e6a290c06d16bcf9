/*
 * Logs the callbacks for one reading-page MInterstitial, each under the same tag, through TLog or
 * Log and AdBizLog. On exposure, the ad is reported to KMAdSdk with the current read time and then
 * recycled under InterstitialAdManager.currentAdSlotCode. On click, the stay controller is
 * disabled and the stay countdown is cancelled and dropped.
 */
package com.brirarix.reader.ad

import android.util.Log
import com.brirarix.ad.mediation.interstitial.IMInterstitialListener
import com.brirarix.ad.mediation.interstitial.MInterstitial
import com.brirarix.ad.sdk.KMAdSdk
import com.brirarix.reader.broswer.log.ReadTimeManager
import com.taobao.tao.log.TLog
import com.brirarix.reader.BuildConfig

class InterstitialAdListener2(private val interstitial: MInterstitial) : IMInterstitialListener {
    override fun onADExpose() {
        val log = "onADExpose"
        val tag = "KMLogAd_阅读页激励"
        if (BuildConfig.INIT_HA) {
            TLog.logi("AD", tag, log)
        } else {
            Log.i(tag, log)
        }
        AdBizLog.trackBizLog(tag, log, null)
        // The completion lambda ignores both of its results.
        KMAdSdk.isCtrAd(InterstitialAdManager.currentAdSlotCode, interstitial, ReadTimeManager.readTime.toLong()) { _, _ -> }
        KMAdSdk.recyclingAd(InterstitialAdManager.currentAdSlotCode, interstitial)
    }

    override fun onADClose() {
        val log = "onADClose:"
        val tag = "KMLogAd_阅读页激励"
        if (BuildConfig.INIT_HA) {
            TLog.logi("AD", tag, log)
        } else {
            Log.i(tag, log)
        }
        AdBizLog.trackBizLog(tag, log, null)
    }

    override fun onADClick() {
        val log = "onADClick"
        val tag = "KMLogAd_阅读页激励"
        if (BuildConfig.INIT_HA) {
            TLog.logi("AD", tag, log)
        } else {
            Log.i(tag, log)
        }
        AdBizLog.trackBizLog(tag, log, null)
        InterstitialAdManager.stayController?.setStayEnabled(false)
        // The timer is cancelled before the reference is cleared, so
        // InterstitialCountdownTimer.onFinish no longer runs for it.
        InterstitialAdManager.stayCountDownTimer?.cancel()
        InterstitialAdManager.stayCountDownTimer = null
    }
}
