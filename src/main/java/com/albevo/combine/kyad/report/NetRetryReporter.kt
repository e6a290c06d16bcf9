/*
 * Drives retries of one report: the caller sets retryCallback and finalCallback, then feeds each
 * outcome to onSuccess or onError. Failures post retryCallback to the main handler with growing
 * delays, and success or a failure past the third runs finalCallback.
 */
package com.albevo.combine.kyad.report

import com.albevo.combine.utils.CombineLog
import com.albevo.combine.utils.MainHandler

class NetRetryReporter() {
    var retryCount = 0
    var finalCallback: (() -> Unit)? = null
    var retryCallback: (() -> Unit)? = null
    var succeeded = false

    fun onSuccess() {
        CombineLog.logTaggedInfo("NetReporter", "onSuccess")
        succeeded = true
        // The posted block reads retryCallback only when it fires, so clearing it here mutes any
        // retry still pending.
        retryCallback = null
        finalCallback?.invoke()
        finalCallback = null
    }

    fun onError(e: Exception) {
        CombineLog.logTaggedError("NetReporter", "onError: ${e.message}")
        succeeded = false
        retryCount += 1
        // Retries after 5, 30 and 180 seconds, then gives up
        when (retryCount) {
            1 -> scheduleRetry(5)
            2 -> scheduleRetry(30)
            3 -> scheduleRetry(180)
            else -> {
                CombineLog.logTaggedError("NetReporter", "重试结束")
                finalCallback?.invoke()
            }
        }
    }

    fun scheduleRetry(delaySec: Int) {
        // The delay is turned into milliseconds as a Long, so 30 becomes 30000.
        MainHandler.mainHandler.postDelayed({
            CombineLog.logTaggedInfo("NetReporter", "Delayed reporting : $delaySec")
            retryCallback?.invoke()
        }, delaySec * 1000L)
    }
}
