/*
 * Shows a fixed 48dp loading indicator in which two child views, pink_view and purple_view, rise
 * and scale in opposite phase. One ValueAnimator runs from 0 to 1 and back forever, 600 ms per
 * leg. Each update moves pink up by up to pinkSize while it grows from 0.85 to 1.1, and moves
 * purple up by up to purpleOffset while it shrinks from 1.1 to 0.85. ViewRunnableHelper decides
 * when to run. Attach, detach, window visibility and view visibility feed its state, and its
 * callback starts or cancels the animator.
 */
package com.brirarix.reader.view.emptyview

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.brirarix.bigger.R
import com.brirarix.commons.tools.view.ViewRunnableHelper
import com.xiaomi.push.AppHelpers

class LoadingView2 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attributeSet, defStyleAttr) {

    // The animator is created later, so it may still be missing when this callback first runs
    private val visibilityHelper =
        ViewRunnableHelper(true, { isVisible: Boolean ->
            if (isVisible) {
                animator?.start()
            } else {
                animator?.cancel()
            }
        })

    private val scaleMax = 1.1F
    private val scaleMin = 0.85F
    /**
     * Also used as purple_view's height in the update listener.
     */
    private val pinkSize = AppHelpers.dpToPx(21)
    private val purpleOffset = AppHelpers.dpToPx(7)
    private val pinkView: View = LayoutInflater.from(context)
        .inflate(R.layout.layout_loading2, this, true).run {
            findViewById<View>(R.id.pink_view)
        }

    private val purpleView: View = findViewById<View>(R.id.purple_view)

    /**
     * Example: at value 0.5, pink scale is 0.85 + 0.25 × 0.5 = 0.975, and its top is half of 48dp
     * in px minus half of pinkSize.
     */
    val animator: ValueAnimator = ValueAnimator.ofFloat(0F, 1F).apply {
        addUpdateListener {
            val value = it.animatedValue as Float

            pinkView.run {
                val pinkScale = scaleMin + (scaleMax - scaleMin) * value
                val pinkTop =
                    AppHelpers.dpToPx(48) / 2 - value * pinkSize
                this.scaleX = pinkScale
                this.scaleY = pinkScale
                // Setting top and bottom directly moves the view without a layout pass. A later
                // layout pass can overwrite them, so each frame sets them again.
                this.top = pinkTop.toInt()
                this.bottom = pinkTop.toInt() + pinkSize
            }

            purpleView.run {
                // Inverse of the pink scale: at value 0, purple is at 1.1 while pink is at 0.85.
                val pinkScale = scaleMax - (scaleMax - scaleMin) * value
                val pinkTop =
                    AppHelpers.dpToPx(48) / 2 - value * purpleOffset
                this.scaleX = pinkScale
                this.scaleY = pinkScale
                this.top = pinkTop.toInt()
                this.bottom = pinkTop.toInt() + pinkSize
            }
        }
        duration = 600
        // Together with INFINITE, each cycle plays 0→1 and then 1→0, taking 1.2 s per full cycle.
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        visibilityHelper.enable(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        with(visibilityHelper) {
            // Clears the attachment flag before the helper re-evaluates whether to run.
            isAttached = false
            updateRunningState()
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both parent specs are ignored. The view is always exactly 48dp square, matching the 48dp
        // center the animation uses.
        val size = AppHelpers.dpToPx(48)
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
        )
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Visibility changes before attachment are not forwarded here.
        if (ViewCompat.isAttachedToWindow(this)) {
            visibilityHelper.onViewVisibilityChanged(this, visibility)
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        with(visibilityHelper) {
            // INVISIBLE and GONE both count as hidden.
            isWindowVisible = visibility == VISIBLE
            updateRunningState()
        }
    }
}
