/*
 * Skip countdown for a splash screen that shows bare seconds, ticks once a second on the main
 * handler and can be paused. setDownTime starts it, and both running out and a tap run the same
 * no-argument callback.
 */
package com.albevo.combine.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.albevo.combine.R
import com.albevo.combine.utils.MainHandler

class SplashSkipCountDown @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * While this is true, ticks keep rescheduling every second but neither update the text nor
     * count down, so the countdown resumes where it stopped.
     */
    var paused = false

    private val countText: TextView
    private var remainingSeconds: Int = 60
    /**
     * Stays a no-op until setDownTime replaces it.
     */
    private var finishCallback: () -> Unit = {}

    /**
     * Zero is never displayed. Starting from 2, the view shows 2, then 1, and on the third tick it
     * runs the callback and stops rescheduling.
     */
    private val tickRunnable: Runnable = Runnable {
        if (remainingSeconds > 0 || paused) {
            MainHandler.mainHandler.postDelayed(tickRunnable, 1000)
        }
        if (paused) {
            return@Runnable
        }
        if (remainingSeconds != 0) {
            countText.text = "${remainingSeconds}"
        }
        if (remainingSeconds <= 0) {
            finishCallback.invoke()
        }
        remainingSeconds--
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.ky_view_splash_skip_count_down, this)
        countText = findViewById(R.id.tvCountDown)
        val closeText: TextView = findViewById(R.id.tvClose)
    }

    fun setDownTime(seconds: Int, callback: () -> Unit) {
        remainingSeconds = seconds
        finishCallback = callback
        MainHandler.mainHandler.post(tickRunnable)

        this.setOnClickListener { onSkipClick(this, callback, it) }
    }

    companion object {
        /** A tap on the countdown: stops the ticking and runs the finish callback. */
        @JvmStatic
        fun onSkipClick(countDown: SplashSkipCountDown, callback: Function0<*>, view: View?) {
            MainHandler.mainHandler.removeCallbacks(countDown.tickRunnable)
            callback.invoke()
        }
    }
}
