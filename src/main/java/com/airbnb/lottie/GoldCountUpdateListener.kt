package com.airbnb.lottie

import android.animation.ValueAnimator
import com.brirarix.reader.ui.tts.ReadGoldProgressLayout

/**
 * The app's merged animator update listener; [kind] 4 plays the gold count change of a
 * [ReadGoldProgressLayout]: over 0..0.5 the count rises and fades while the animated tip fades in,
 * the tip then holds, and over 1.2..1.7 the tip fades while the count comes back from below.
 */
class GoldCountUpdateListener(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            else -> {
                val layout = target as ReadGoldProgressLayout
                val value = animation.animatedValue as Float
                val countView = layout.binding.countView
                val tipView = layout.binding.countAnimationView
                val height = countView.height.toFloat()
                layout.animating = true
                when {
                    value < 0.5f -> {
                        val fraction = value / 0.5f
                        countView.translationY = -height * fraction
                        countView.alpha = 1f - fraction
                        tipView.alpha = fraction
                    }
                    value < 1.2f -> {
                        countView.alpha = 0f
                        tipView.alpha = 1f
                    }
                    else -> {
                        val fraction = ((value - 1.2f) / 0.5f).coerceAtMost(1f)
                        tipView.alpha = 1f - fraction
                        countView.translationY = height * (1f - fraction)
                        countView.alpha = fraction
                    }
                }
            }
        }
    }
}
