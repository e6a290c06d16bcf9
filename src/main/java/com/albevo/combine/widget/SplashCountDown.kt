/*
 * Splash-screen countdown that shows the seconds left with an "s" suffix on a rounded, translucent
 * background and ticks once a second on the main handler. setCallback starts it from the preset 5
 * seconds. The callback gets false when time runs out and true on a tap, and detaching the view
 * removes the pending tick.
 */
package com.albevo.combine.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.albevo.combine.R
import com.albevo.combine.utils.MainHandler
import com.lanrenex.toolkits.android.screen.Screens
import com.lanrenex.toolkits.android.shape.Shapes

class SplashCountDown @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val countText: TextView
    private var remainingSeconds: Int = 5
    /**
     * Reschedules itself while time remains, shows the current value and reports false at zero;
     * from 5 it shows 5s down to 0s and then stops.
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
        LayoutInflater.from(context).inflate(R.layout.view_splash_count_down, this)
        countText = findViewById(R.id.tvCountDown)
        val closeText: TextView = findViewById(R.id.tvClose)
    }

    private var finishCallback: ((isSkip: Boolean) -> Unit)? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        MainHandler.mainHandler.removeCallbacks(tickRunnable)
    }

    fun setCallback(callback: ((isSkip: Boolean) -> Unit)) {
        this.finishCallback = callback
        // No start value is taken here: the countdown begins from remainingSeconds, which this
        // class only ever sets to 5.
        MainHandler.mainHandler.post(tickRunnable)

        this.setOnClickListener { onSkipClick(this, callback, it) }

        // The background is semi-transparent black with a 20 dp corner radius.
        this.background = Shapes.Builder(0)
            .setSolid(Color.parseColor("#66000000"))
            .setCornerRadius(Screens.dip2px(20F).toFloat())
            .build()
    }

    companion object {
        /** A tap on the countdown: stops the ticking and reports a skip (isSkip = true). */
        @JvmStatic
        fun onSkipClick(countDown: SplashCountDown, callback: Function1<*, *>, view: View?) {
            MainHandler.mainHandler.removeCallbacks(countDown.tickRunnable)
            // setCallback only passes a (Boolean) -> Unit, which is why this cast holds.
            @Suppress("UNCHECKED_CAST")
            (callback as (Boolean) -> Unit).invoke(true)
        }
    }
}
