/*
 * Draws a spinner of twelve round-capped spokes in a size-by-size square centred in the padded
 * area, with opacity rising spoke by spoke. An infinite linear ValueAnimator steps rotationStep
 * from 0 to 11 every 600 ms, and each step turns the whole wheel 30 degrees and invalidates. A
 * ViewRunnableHelper is fed attach, window-visibility and view-visibility changes, and its
 * callback starts or cancels that animator.
 */
package com.brirarix.theme.loading

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.core.view.ViewCompat
import com.brirarix.commons.tools.view.ViewRunnableHelper
import com.brirarix.theme.R

class LoadingView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    companion object {
        private const val INITIAL_STATE = 0
    }

    private var size =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, context.resources.displayMetrics)
            .toInt()
    private var color = Color.WHITE
    private val paint: Paint
    private var alpha = 1f
    private var rotationStep = INITIAL_STATE

    /**
     * animator is declared further down, so it is not yet assigned while this initializer and the
     * init block run; the safe calls keep the callback from failing if it fires that early.
     */
    private val runnableHelper = ViewRunnableHelper(true, { isVisible ->
        if (isVisible) {
            animator?.start()
        } else {
            animator?.cancel()
        }
    })

    init {
        if (attributeSet != null) {
            context.obtainStyledAttributes(attributeSet, R.styleable.LoadingView).run {
                size = getDimensionPixelSize(R.styleable.LoadingView_loading_view_size, size)
                color = getInt(R.styleable.LoadingView_android_color, color)
                recycle()
            }
        }
        paint = Paint().apply {
            // Qualified because inside apply a bare color would refer to the Paint's own property.
            color = this@LoadingView.color
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
        }
        // Base opacity from the colour's alpha channel, e.g. 0x80FFFFFF gives 128 / 255, about
        // 0.5.
        alpha = Color.alpha(color).toFloat() / 255

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        runnableHelper.enable(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The flag is cleared before updateRunningState so the update sees the view as detached.
        runnableHelper.isAttached = false
        runnableHelper.updateRunningState()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val newWidth = width - paddingLeft - paddingRight
        val newHeight = height - paddingTop - paddingBottom
        // Truncated to whole pixels; e.g. width 100, side padding 10 and size 40 give an x offset
        // of 10 + (80 - 40) / 2 = 30.
        canvas.translate(
            (paddingLeft + (newWidth - size) / 2f).toInt().toFloat(),
            (paddingTop + (newHeight - size) / 2f).toInt().toFloat()
        )

        val degrees = rotationStep * 30
        // Integer division: size 40 gives a 3 px stroke and 6 px spokes, and any size under 12 px
        // gives stroke width 0.
        val lineWidth = size / 12
        val lineHeight = size / 6

        paint.strokeWidth = lineWidth.toFloat()

        canvas.rotate(degrees.toFloat(), size / 2f, size / 2f)
        canvas.translate(size / 2f, size / 2f)
        for (i in 0 until 12) {
            canvas.rotate(30f)
            // Spoke i gets (i + 1) / 12 of the base alpha, so at full alpha the first spoke is 21
            // and the twelfth 255.
            paint.alpha = (alpha * 255 * (i + 1) / 12).toInt()
            val k = lineWidth / 2f
            // Moves out to the rim minus half the stroke so the round cap stays inside the square;
            // the matching translate after drawing returns to the centre, so only the rotation
            // accumulates across iterations.
            canvas.translate(0f, -size / 2f + k)
            canvas.drawLine(0f, 0f, 0f, lineHeight.toFloat(), paint)
            canvas.translate(0f, (size / 2f) - k)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only EXACTLY specs are used as given; AT_MOST and UNSPECIFIED both take size plus
        // padding without clamping to the spec.
        val widthSize: Int = if (View.MeasureSpec.EXACTLY == View.MeasureSpec.getMode(widthMeasureSpec)) {
            View.MeasureSpec.getSize(widthMeasureSpec)
        } else {
            size + paddingLeft + paddingRight
        }
        val heightSize: Int = if (View.MeasureSpec.EXACTLY == View.MeasureSpec.getMode(heightMeasureSpec)) {
            View.MeasureSpec.getSize(heightMeasureSpec)
        } else {
            size + paddingTop + paddingBottom
        }
        setMeasuredDimension(widthSize, heightSize)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // onVisibilityChanged also fires for ancestor changes and before attachment, so only an
        // attached view forwards it to the helper.
        if (ViewCompat.isAttachedToWindow(this)) {
            runnableHelper.onViewVisibilityChanged(this, visibility)
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        runnableHelper.isWindowVisible = visibility == VISIBLE
        runnableHelper.updateRunningState()
    }

    fun setColor(@ColorInt color: Int) {
        this.color = color
        paint.color = color
        alpha = Color.alpha(this.color).toFloat() / 255
        invalidate()
    }

    fun setSize(@Px size: Int) {
        this.size = size
        // Layout rather than just invalidate, since onMeasure derives the wrap size from size.
        requestLayout()
    }

    private val animator = ValueAnimator.ofInt(0, 11).apply {
        addUpdateListener {
            rotationStep = it.animatedValue as Int
            invalidate()
        }
        duration = 600
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
    }

}
