/*
 * Countdown that acts only when it finishes: it disables the stay controller and clears
 * InterstitialAdManager's reference to this timer. Its ticks do nothing.
 */
package com.brirarix.reader.ad

import android.os.CountDownTimer

class InterstitialCountdownTimer(millisInFuture: Long, interval: Long) :
    CountDownTimer(millisInFuture, interval) {
    override fun onFinish() {
        InterstitialAdManager.stayController?.setStayEnabled(false)
        InterstitialAdManager.stayCountDownTimer = null
    }

    override fun onTick(millisUntilFinished: Long) {
    }
}
