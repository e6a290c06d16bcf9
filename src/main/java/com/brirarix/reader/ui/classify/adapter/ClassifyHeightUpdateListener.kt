package com.brirarix.reader.ui.classify.adapter

import android.animation.ValueAnimator
import android.view.View

/**
 * Sets the animated value as the height of a filter row while it expands (kind 2) or collapses
 * (kind 3).
 */
class ClassifyHeightUpdateListener(val layout: View, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val params = layout.layoutParams
        params.height = (animation.animatedValue as Float).toInt()
        layout.layoutParams = params
    }
}
