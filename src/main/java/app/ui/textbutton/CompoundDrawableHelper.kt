/*
 * Puts start and end compound drawables on a TextView with optional size, tint, offset and
 * vertical centering. Setters store values in fields and then call updateDrawables, which rebuilds
 * both drawables from the current fields and applies them. While locked is true, updateDrawables
 * does nothing, so changes show only on a later call.
 */
package app.ui.textbutton

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat

/**
 * Controls the rendering of compound drawables.
 */
class CompoundDrawableHelper(val textView: TextView) {

    var locked = false

    /**
     * A null or 0 resource id gives no drawable instead of a lookup.
     */
    fun loadDrawable(res: Int?): Drawable? {
        return if (res != null && res != 0) ContextCompat.getDrawable(textView.context, res) else null
    }

    fun setStartDrawable(
        startDrawable: Drawable?,
        startWidth: Int,
        startHeight: Int,
        tint: ColorStateList?,
        semantics: Int?
    ) {
        // The drawable is always replaced, even by null. A non-positive size, null tint or null
        // gravity keeps the earlier value.
        this.startDrawable = startDrawable
        if (startWidth > 0) this.startWidth = startWidth
        if (startHeight > 0) this.startHeight = startHeight
        if (tint != null) this.startTint = tint
        if (semantics != null) this.startGravity = semantics
        updateDrawables()
    }

    fun setEndDrawable(
        endDrawable: Drawable?,
        endWidth: Int,
        endHeight: Int,
        tint: ColorStateList?,
        semantics: Int?
    ) {
        this.endDrawable = endDrawable
        if (endWidth > 0) this.endWidth = endWidth
        if (endHeight > 0) this.endHeight = endHeight
        if (tint != null) this.endTint = tint
        if (semantics != null) this.endGravity = semantics
        updateDrawables()
    }

    var centered = false

    var startDrawable: Drawable? = null
    var startTint: ColorStateList? = null
    var startWidth = 0
    var startHeight = 0
    var startOffset = 0

    var endDrawable: Drawable? = null
    var endTint: ColorStateList? = null
    var endWidth = 0
    var endHeight = 0
    var endOffset = 0

    var attached = true

    var startGravity: Int = 1
    var endGravity: Int = 1

    fun updateDrawables() {
        if (locked) return
        // py moves both drawables down by half the gap between the line box and the font box. For
        // example, top -30, bottom 8, ascent -28 and descent 7 give (38-35)/2 = 1.5, which is
        // truncated to 1.
        var py = 0
        if (centered) {
            val fontMetrics = textView.paint.fontMetrics
            val th: Float = fontMetrics.bottom - fontMetrics.top
            val fh: Float = fontMetrics.descent - fontMetrics.ascent
            py = (th - fh).div(2.0f).toInt()
        }
        var drStart = startDrawable
        if (startTint != null) {
            drStart = drStart?.let {
                // Mutating first keeps the tint from reaching other drawables that share this
                // one's state.
                val wrapped = DrawableCompat.wrap(it.mutate())
                DrawableCompat.setTintList(wrapped, startTint!!)
                wrapped
            }
        }
        // A non-positive size falls back to the intrinsic one. For example, offset 4 and width 0
        // on a 24px drawable give left 4 and right 28.
        drStart?.setBounds(
            startOffset,
            py,
            if (startWidth <= 0) drStart.intrinsicWidth + startOffset else startWidth + startOffset,
            if (startHeight <= 0) drStart.intrinsicHeight + py else startHeight + py
        )
        var end = endDrawable
        if (endTint != null) {
            end = end?.let {
                val wrapped = DrawableCompat.wrap(it.mutate())
                DrawableCompat.setTintList(wrapped, endTint!!)
                wrapped
            }
        }
        end?.setBounds(
            endOffset,
            py,
            if (endWidth <= 0) end.intrinsicWidth + endOffset else endWidth + endOffset,
            if (endHeight <= 0) end.intrinsicHeight + py else endHeight + py
        )
        // The relative call places the drawables on the start and end sides, following layout
        // direction, and clears top and bottom.
        TextViewCompat.setCompoundDrawablesRelative(
            textView, drStart, null, end, null
        )
    }
}
