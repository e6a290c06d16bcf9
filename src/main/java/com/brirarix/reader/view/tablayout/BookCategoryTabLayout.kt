/*
 * Animates a horizontal tab strip in step with page scrolling: onPageScrolled restyles every tab
 * on each call and then scrolls the strip so the current tab stays centered. For each tab it
 * measures the title with one shared TextPaint and sets scale, bold typeface, vertical lift and
 * color. Only the tab at position and the one after it are interpolated, and the background behind
 * each title is resized to the scaled text width.
 */
package com.brirarix.reader.view.tablayout

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.brirarix.bigger.R
import com.xiaomi.push.AppHelpers

import kotlin.math.roundToInt

class BookCategoryTabLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : SmartTabCommonLayout<Any>(context, attributeSet, defStyleAttr) {

    private val argbEvaluator = ArgbEvaluator()
    private val interpolator = FastOutSlowInInterpolator()
    private val unselectedColor = ContextCompat.getColor(context, R.color.theme_text_60)
    private val selectedColor = ContextCompat.getColor(context, R.color.theme_text_100)
    private val textSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, 15f, Resources.getSystem().displayMetrics
    )
    /**
     * The extra height that full scaling adds, times 0.4. For example, at 15sp with a display
     * density of 2 the text size is 30px, so (38.7 - 30) * 0.4 = 3.48px of lift.
     */
    private val maxTranslation = (textSize * MAX_SCALE - textSize) * 0.4f
    /**
     * Every tab is pushed down by this amount; the growing tab is raised from it by up to
     * maxTranslation.
     */
    private val baseTranslationY = AppHelpers.dpToPxFloat(3f)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val paddingOffset = AppHelpers.dpToPx(10)

    override fun onPageScrolled(progress: Float, position: Int) {
        val tabCount = tabContainer.childCount
        // A position outside the child range leaves all tabs and the scroll untouched.
        if (tabCount == 0 || position < 0 || position >= tabCount) return

        var slideView: View? = null

        for (i in 0 until tabCount) {
            val tabView = tabContainer.getChildAt(i) ?: continue
            val textView = tabView.findViewById<TextView>(R.id.text_view)
            val backgroundView = tabView.findViewById<View>(R.id.background_view)

            var textViewScale = 1f
            var boundWidth: Float
            // The title is measured at the unscaled size, so later widths only multiply by the
            // scale.
            val textWidth = with(textPaint) {
                textSize = this@BookCategoryTabLayout.textSize
                measureText(textView.text, 0, textView.text.length)
            }
            var targetTranslationY = baseTranslationY
            var textViewTextColor = unselectedColor

            when (i) {
                position -> {
                    slideView = tabView
                    // Shrinks from MAX_SCALE at progress 0 to 1 at progress 1; at progress 0.5 the
                    // scale is 1.145.
                    textViewScale = MAX_SCALE - (MAX_SCALE - 1) * progress
                    boundWidth = textWidth * textViewScale + backgroundView.paddingLeft + backgroundView.paddingRight
                    textViewTextColor = argbEvaluator.evaluate(
                        interpolator.getInterpolation(progress), selectedColor, unselectedColor
                    ) as Int
                    // At progress 0 the tab sits maxTranslation above the base offset and settles
                    // back to the base offset at progress 1.
                    targetTranslationY -= maxTranslation - maxTranslation * progress
                }

                // Mirrors the outgoing tab, growing and lifting as progress rises.
                position + 1 -> {
                    textViewScale = 1 + (MAX_SCALE - 1) * progress
                    boundWidth = textWidth * textViewScale + backgroundView.paddingLeft + backgroundView.paddingRight
                    textViewTextColor = argbEvaluator.evaluate(
                        interpolator.getInterpolation(progress), unselectedColor, selectedColor
                    ) as Int
                    targetTranslationY -= maxTranslation * progress
                }

                else -> {
                    // Every other tab is reset to scale 1, the unselected color and the base
                    // offset.
                    boundWidth = textWidth + backgroundView.paddingLeft + backgroundView.paddingRight
                }
            }

            textView.scaleX = textViewScale
            textView.scaleY = textViewScale
            textView.translationY = targetTranslationY
            textView.setTextColor(textViewTextColor)
            // The title is bold only while it is scaled above 1, so it switches exactly at
            // progress 0 or 1.
            textView.typeface = if (textViewScale > 1f) {
                Typeface.DEFAULT_BOLD
            } else {
                Typeface.DEFAULT
            }

            backgroundView.updateLayoutParams<ViewGroup.LayoutParams> {
                // Truncated toward zero, so the background can be up to a pixel narrower than the
                // scaled text plus padding.
                width = boundWidth.toInt()
            }
        }

        if (slideView == null) return
        val lp = slideView.layoutParams as ViewGroup.MarginLayoutParams
        val start = MarginLayoutParamsCompat.getMarginStart(lp)
        val end = MarginLayoutParamsCompat.getMarginEnd(lp)
        val horizontalMargin = start + end
        val distance = slideView.width + horizontalMargin
        // Used as is when progress is 0 or 1, so the scroll moves by the tab's full width plus its
        // margins.
        var scrollX = (distance * progress).toInt()
        // While sliding, move by the distance between the centers of the current and the next tab
        if (0 < progress && progress < 1) {
            val currentCenterX = end + slideView.width / 2
            val nextView = tabContainer.getChildAt(position + 1)
            val nextCenterX = nextView?.let {
                val nextStart = MarginLayoutParamsCompat.getMarginStart(it.layoutParams as ViewGroup.MarginLayoutParams)
                nextStart + nextView.width / 2
            } ?: 0
            // Example: widths 100 and 60 with 8px margins give centers 58 and 38, so at progress
            // 0.5 the scroll is 48. A missing next tab counts as 0.
            scrollX = (progress * (currentCenterX + nextCenterX)).roundToInt()

        }
        // Keep the selected tab centered in this layout
        val center = distance / 2 - width / 2
        // Negative when this layout is wider than the tab, which shifts the scroll so the tab's
        // middle lines up with the layout's middle.
        val startPadding = center + ViewCompat.getPaddingStart(this)
        // The tab's left edge, adjusted by its own start padding and its start margin.
        val moveToScrollHorizontally = slideView.left + ViewCompat.getPaddingStart(slideView) - start
        scrollTo(moveToScrollHorizontally + scrollX + startPadding, 0)
    }

    public override fun getLeftPaddingOffset(): Int {
        // Together with the right offset, this widens the drawing extent by 10 dp on each side.
        return -paddingOffset
    }

    public override fun getRightPaddingOffset(): Int {
        return paddingOffset
    }

    public override fun isPaddingOffsetRequired(): Boolean {
        return true
    }

    override fun getTitle(data: Any): String {
        // Any non-String tab data throws ClassCastException here.
        return data as String
    }

    companion object {

        private const val MAX_SCALE = 1.29f
    }

}
