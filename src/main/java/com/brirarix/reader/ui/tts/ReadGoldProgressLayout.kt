/*
 * Shows a reading-reward progress bar with a coin count. bindAward sets the bar's progress and max
 * from an AwardConfig and passes the award to updateTotalCount, which keeps the largest positive
 * count seen. totalCount formats that count for display. The animator feeds
 * GoldCountUpdateListener, and when it ends it resets countView and hides countAnimationView.
 * bindAward checks whether the animator is running to decide what the bar shows.
 */
package com.brirarix.reader.ui.tts

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import com.airbnb.lottie.GoldCountUpdateListener
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.WidgetReadGoldProgressBinding
import com.brirarix.reader.task.bean.AwardConfig

import java.text.DecimalFormat

class ReadGoldProgressLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    var progress = 0
    var animating = false
    val label = "赚金币"
    /**
     * Runs from 0 to 1.7 over 1700 ms with a linear interpolator, so the value advances by 1 every
     * 1000 ms.
     */
    val animator = ValueAnimator.ofFloat(0f, 1.7f).apply {
        duration = 1700
        interpolator = LinearInterpolator()
        addUpdateListener(GoldCountUpdateListener(this@ReadGoldProgressLayout, 4))
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Returns the count view to its resting offset and opacity, shows the formatted
                // total and hides the animation copy.
                binding.countView.translationY = 0f
                binding.countView.alpha = 1f
                binding.countView.text = totalCount
                binding.countAnimationView.alpha = 0f
                animating = false
            }
        })
    }

    val binding: WidgetReadGoldProgressBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.widget_read_gold_progress, this, false)
        addView(view)
        binding = WidgetReadGoldProgressBinding.bind(view)
        binding.progressView.run {
            progress = this@ReadGoldProgressLayout.progress
            binding.countView.text = label
            binding.countAnimationView.text = label
        }
    }

    private var goldCount = 0

    /**
     * Counts of 0 or less are ignored. Otherwise the stored count only grows: with 50 stored, a
     * call with 30 keeps 50 and a call with 80 stores 80.
     */
    fun updateTotalCount(count: Int) {
        if (count <= 0) return
        goldCount.let {
            if (it <= 0 || it < count) {
                goldCount = count
            }
        }
        if (goldCount > 0) {
            binding.countView.text = totalCount
        } else {
            binding.countView.text = label
        }
    }

    companion object {
        const val BASE_COUNT = 0
    }

    // Counts of 10000 or more are shown in units of 万 (ten thousand).
    val totalCount: String
        get() {
            val count = BASE_COUNT + goldCount
            // Example: a count of 12345 becomes 1.2345, which pattern "0.##" formats as "1.23",
            // giving "1.23万币". A count of 10000 gives "1万币".
            return if (count >= 10000) {
                val number = DecimalFormat("0.##")
                try {
                    number.format(count.toDouble() / 10000) + "万币"
                } catch (e: Exception) {
                    "${count}币"
                }
            } else {
                "${count}币"
            }
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun bindAward(progress: Int, config: AwardConfig?) {
        config ?: return
        this.progress = progress
        val running = animator.isRunning
        // While the animator is idle, the given progress is shown. While it is running, the bar is
        // filled to config.num.
        if (!running) {
            binding.progressView.progress = progress
            binding.progressView.max = config.num
            updateTotalCount(config.award)
        } else {
            binding.progressView.progress = config.num
            binding.progressView.max = config.num
            updateTotalCount(config.award)
        }
    }

    fun showGoldHighlight() {
        // Switches the tag to its highlight image and raises the stored count to at least 100.
        binding.goldTagView.setImageResource(R.drawable.ic_read_gold_highlight)
        updateTotalCount(100)
        setCurTipCount(300)
        setAnimTipStr("+700")
    }

    fun setMax(max: Int) {
        binding.progressView.max = max
    }

    fun setCurTipCount(value: Int) {
    }

    fun setAnimTipStr(value: String) {
    }
}
