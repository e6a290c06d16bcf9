/*
 * A ClickableSpan that draws its text in a given color, or in the paint's link color when the
 * color is null, and never underlines it.
 */
package ui.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat

abstract class ColorClickableSpan(
    @ColorInt val color: Int?
) : ClickableSpan(), SpanClickHandler {

    private val underlined: Boolean = false

    final override fun onSpanEvent() {
    }

    override fun onClick(widget: View) {
        // Clicks that arrive while the widget is detached from its window are dropped before they
        // reach subclasses.
        if (!ViewCompat.isAttachedToWindow(widget)) {
            return
        }
        onWidgetClick(widget)
    }

    abstract fun onWidgetClick(widget: View)

    final override fun updateDrawState(ds: TextPaint) {
        // A null color falls back to the paint's linkColor.
        ds.color = color ?: ds.linkColor
        ds.isUnderlineText = underlined
    }
}
