package app.ui.textbutton

import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.util.SparseIntArray
import android.util.StateSet
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

/**
 * Handles configuration of the Text and Drawable colors.
 */
class TextColorHelper(textView: TextView) : ButtonBackground(textView) {

    val textView = textView

    var textColors: ColorStateList = textView.textColors

    val resourceColors: SparseIntArray = SparseIntArray()

    val explicitColors: SparseIntArray = SparseIntArray()

    var colorsChanged = false

    /**
     * Loads a color attribute.  A color resource id is saved in [resourceColors]; a color
     * given directly is saved in [explicitColors].
     *
     * @param color  Attribute index.
     * @param defaultColor    Fallback for [TypedArray.getColor].
     *
     * @return Resolved color, or null if the attribute is not set.
     */
    fun loadColor(a: TypedArray, color: Int, defaultColor: Int): Int? {
        var colorInt: Int? = null
        // The resource id is checked first so a referenced color keeps its id. A literal color has
        // id 0 and falls through to hasValue.
        val res = a.getResourceId(color, 0)
        if (res != 0) {
            // Both maps are keyed by attribute index, not by resource id.
            resourceColors.put(color, res)
            colorInt = ContextCompat.getColor(textView.context, res)
        } else if (a.hasValue(color)) {
            colorInt = a.getColor(color, defaultColor)
            explicitColors.put(color, colorInt)
        }
        // Returns null when the attribute is absent, so defaultColor only matters for a present
        // but unresolvable value.
        return colorInt
    }

    companion object {

        /**
         * Creates a [ColorStateList] from the supplied params.  A default color is always
         * required.
         */
        fun createColorStateList(
            @ColorInt default: Int,
            @ColorInt selected: Int?,
            @ColorInt checked: Int?,
            @ColorInt activated: Int?,
            @ColorInt pressed: Int?,
            @ColorInt disabled: Int?
        ): ColorStateList {
            val states = mutableListOf<IntArray>()
            val colors = mutableListOf<Int>()
            // Specific states
            if (selected != null) {
                // ColorStateList takes the first matching entry, so this order sets priority. A
                // view that is both selected and pressed shows the selected color.
                states.add(intArrayOf(android.R.attr.state_selected))
                colors.add(selected)
            }
            if (checked != null) {
                states.add(intArrayOf(android.R.attr.state_checked))
                colors.add(checked)
            }
            if (activated != null) {
                states.add(intArrayOf(android.R.attr.state_activated))
                colors.add(activated)
            }
            // A pressed state with a transparent color is ignored.
            if (pressed != null && pressed != Color.TRANSPARENT) {
                // Composite the pressed color over the default color if not fully opaque
                val finalPressed: Int = when {
                    // Blends a translucent pressed color over the default. Example: 0x80000000
                    // over white gives about 0xFF7F7F7F.
                    Color.alpha(pressed) < 255 -> ColorUtils.compositeColors(
                        pressed, default
                    )
                    else -> pressed
                }
                states.add(intArrayOf(android.R.attr.state_pressed))
                colors.add(finalPressed)
            }
            if (disabled != null) {
                // A negated attribute matches when the state is absent, here when the view is
                // disabled.
                states.add(intArrayOf(-android.R.attr.state_enabled))
                colors.add(disabled)
            }
            // The default state is always needed and must be specified last
            states.add(StateSet.NOTHING)
            // StateSet.NOTHING matches every state. Placed earlier, it would hide every entry
            // after it.
            colors.add(default)
            return ColorStateList(states.toTypedArray(), colors.toTypedArray().toIntArray())
        }
    }
}
