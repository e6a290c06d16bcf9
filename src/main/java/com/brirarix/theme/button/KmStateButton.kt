/*
 * Builds a button whose text, stroke and fill colours per state, pressed ripple, corner radius and
 * stroke width come from the ss_ styled attributes. All of these are stored on a TextColorHelper.
 * The init block fills the helper from XML, then applies its text colour list and the background
 * it builds. After that, onLayout keeps the radius at half the height when the ss_round flag is
 * set.
 */
package com.brirarix.theme.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.StateSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.ui.textbutton.TextColorHelper
import com.brirarix.theme.R

class KmStateButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : KmButton(context, attrs, defStyleAttr) {

    /**
     * This is declared before init because init reads stateHelper.textView at once; if it were
     * declared after, it would not yet be set there.
     */
    val stateHelper = TextColorHelper(this)

    init {
        val tv = stateHelper.textView
        // Without XML attributes all reading is skipped, and the text colour and background set at
        // the end come from the helper's existing values.
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.KmStateButton)
            // The ss_round flag is kept in colorsChanged. When it is true, onLayout replaces the
            // ss_radius value with half the height.
            stateHelper.colorsChanged = a.getBoolean(R.styleable.KmStateButton_ss_round, false)
            stateHelper.cornerRadius =
                a.getDimensionPixelSize(R.styleable.KmStateButton_ss_radius, 0).toFloat()
            stateHelper.strokeWidth =
                a.getDimensionPixelSize(R.styleable.KmStateButton_ss_stroke_width, 0).toFloat()

            // If the default text colour attribute is missing, the view's current default text
            // colour is used. The state colours go through as loadColor returns them.
            stateHelper.textColors = TextColorHelper.createColorStateList(
                stateHelper.loadColor(a, R.styleable.KmStateButton_ss_text_color, tv.textColors.defaultColor)
                    ?: tv.textColors.defaultColor,
                stateHelper.loadColor(a, R.styleable.KmStateButton_ss_text_color_selected, 0),
                stateHelper.loadColor(a, R.styleable.KmStateButton_ss_text_color_checked, 0),
                stateHelper.loadColor(a, R.styleable.KmStateButton_ss_text_color_activated, 0),
                stateHelper.loadColor(a, R.styleable.KmStateButton_ss_text_color_pressed, 0),
                stateHelper.loadColor(a, R.styleable.KmStateButton_ss_text_color_disable, 0)
            )

            stateHelper.strokeColor = TextColorHelper.createColorStateList(
                stateHelper.loadColor(a, R.styleable.KmStateButton_ss_stroke_color, 0) ?: 0,
                stateHelper.loadColor(a, R.styleable.KmStateButton_ss_stroke_color_selected, 0),
                stateHelper.loadColor(a, R.styleable.KmStateButton_ss_stroke_color_checked, 0),
                stateHelper.loadColor(a, R.styleable.KmStateButton_ss_stroke_color_activated, 0),
                stateHelper.loadColor(a, R.styleable.KmStateButton_ss_stroke_color_pressed, 0),
                stateHelper.loadColor(a, R.styleable.KmStateButton_ss_stroke_color_disable, 0)
            )

            val backgroundColor = stateHelper.loadColor(a, R.styleable.KmStateButton_ss_background_color, 0) ?: 0
            val backgroundSelected = stateHelper.loadColor(a, R.styleable.KmStateButton_ss_background_color_selected, 0)
            val backgroundChecked = stateHelper.loadColor(a, R.styleable.KmStateButton_ss_background_color_checked, 0)
            val backgroundActivated = stateHelper.loadColor(a, R.styleable.KmStateButton_ss_background_color_activated, 0)
            // This is used only for the ripple built after recycle. When absent it is 0, so the
            // ripple gets zero alpha.
            val colorBackgroundPressed = stateHelper.loadColor(a, R.styleable.KmStateButton_ss_background_color_pressed, 0) ?: 0
            // The pressed background is not part of the fill; it is drawn through the ripple color below.
            stateHelper.fillColors = TextColorHelper.createColorStateList(
                backgroundColor,
                backgroundSelected,
                backgroundChecked,
                backgroundActivated,
                null,
                stateHelper.loadColor(a, R.styleable.KmStateButton_ss_background_color_disable, 0)
            )

            // A drawable id, if given, is recorded in resourceColors under its styleable index and
            // loaded. Id 0 leaves baseDrawable null.
            val resId = a.getResourceId(R.styleable.KmStateButton_ss_background_drawable, 0)
            val bgDrawable = if (resId != 0) {
                stateHelper.resourceColors.put(R.styleable.KmStateButton_ss_background_drawable, resId)
                ContextCompat.getDrawable(tv.context, resId)
            } else null
            stateHelper.baseDrawable = bgDrawable
            a.recycle()

            // Pressed-state ripple color: the pressed background color with doubled alpha, capped at 255.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                StateSet.NOTHING
            )
            // Example: alpha 64 becomes 128, and alpha 200 gives 400, which is capped to 255. The
            // RGB part is unchanged.
            val color = ColorUtils.setAlphaComponent(
                colorBackgroundPressed,
                (Color.alpha(colorBackgroundPressed) * 2).coerceAtMost(255)
            )
            // Both entries are equal and StateSet.NOTHING matches any state, so the ripple has
            // this colour in every state.
            val colors = intArrayOf(color, color)
            stateHelper.rippleColor = ColorStateList(states, colors)
        }
        tv.setTextColor(stateHelper.textColors)
        // The background is built only after every helper field above is set.
        tv.setBackground(stateHelper.buildBackground())
    }

    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val stateHelper = this.stateHelper
        // Only a layout that changed the bounds, with the round flag set, recomputes the radius.
        // For example, a height of 96 px gives 48. An unchanged radius is left alone.
        if (changed) {
            val viewHeight = bottom - top
            if (stateHelper.colorsChanged) {
                val calculatedRadius = viewHeight / 2f
                if (calculatedRadius != stateHelper.cornerRadius) {
                    stateHelper.cornerRadius = calculatedRadius
                    stateHelper.targetView.apply {
                        val currentHeight = height
                        // The outline radius is capped at half of targetView's current height and
                        // updated only while that height is positive. invalidateOutline runs
                        // either way.
                        if (currentHeight > 0) {
                            val maxOutlineRadius = currentHeight / 2f
                            stateHelper.outlineRadius =
                                stateHelper.cornerRadius.coerceAtMost(maxOutlineRadius)
                        }
                        invalidateOutline()
                    }

                    // The stroke drawable, if present, takes getInsetCornerRadius rather than
                    // cornerRadius itself.
                    stateHelper.strokeDrawable?.apply {
                        cornerRadius = stateHelper.getInsetCornerRadius()
                    }
                }
            }
        }
    }

}
