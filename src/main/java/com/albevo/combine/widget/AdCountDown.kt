/*
 * Countdown view that shows the seconds left with an "s" suffix and ticks once a second on the
 * main handler. It reports through one callback whether time ran out (false) or the view was
 * tapped (true). setDownTime starts it, and detaching the view cancels the pending tick.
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

class AdCountDown @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val countText: TextView
    private var remainingSeconds: Int = 60
    /**
     * The next tick is posted before the display updates, and only while time remains. Starting
     * from 3, it shows 3s, 2s, 1s and 0s over about three seconds, reports false at 0s and leaves
     * remainingSeconds at -1.
     */
    private val tickRunnable: Runnable = Runnable {
        if (remainingSeconds > 0) {
            MainHandler.mainHandler.postDelayed(tickRunnable, 1000)
        }
        countText.text = "${remainingSeconds}s"
        if (remainingSeconds <= 0) {
            finishCallback?.invoke(false)
        }
        remainingSeconds--
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_count_down, this)
        countText = findViewById(R.id.tvCountDown)
        val closeText: TextView = findViewById(R.id.tvClose)
    }

    private var finishCallback: ((isSkip: Boolean) -> Unit)? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        MainHandler.mainHandler.removeCallbacks(tickRunnable)
    }

    fun setDownTime(seconds: Int, callback: ((isSkip: Boolean) -> Unit)) {
        remainingSeconds = seconds
        finishCallback = callback
        // The first tick runs right away on the main thread and shows the starting value.
        MainHandler.mainHandler.post(tickRunnable)

        this.setOnClickListener { onSkipClick(this, callback, it) }
    }

    companion object {
        /** A tap on the countdown: stops the ticking and reports a skip (isSkip = true). */
        @JvmStatic
        fun onSkipClick(countDown: AdCountDown, callback: Function1<*, *>, view: View?) {
            MainHandler.mainHandler.removeCallbacks(countDown.tickRunnable)
            // The cast holds because setDownTime only ever passes a (Boolean) -> Unit here.
            @Suppress("UNCHECKED_CAST")
            (callback as (Boolean) -> Unit).invoke(true)
        }
    }
}
