/*
 * Text button that reads a numeric style mode from the btn_style attribute, with 1 as the default,
 * and maps it to a BaseButtonStyle subclass and variant. It then copies that style's fill tint,
 * corner radius, stroke, ripple, text appearance, minimum height and text color onto itself.
 * TextViewButtonHelper holds the mode and these visual settings and builds the background
 * drawable, which is assigned last. All styling happens once during construction, after KmButton's
 * own init has set up the icons.
 */
package com.brirarix.theme.button

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.TextViewCompat
import com.brirarix.theme.R
import app.ui.textbutton.BaseButtonStyle
import app.ui.textbutton.FilledButtonStyle
import app.ui.textbutton.HugeButtonStyle
import app.ui.textbutton.LargeButtonStyle
import app.ui.textbutton.MiniButtonStyle
import app.ui.textbutton.OutlinedButtonStyle
import app.ui.textbutton.SmallButtonStyle
import app.ui.textbutton.TextButtonStyle
import app.ui.textbutton.TextViewButtonHelper
import app.ui.textbutton.TonalButtonStyle

open class AppStyleButton(context: Context, attrs: AttributeSet?) : KmButton(context, attrs,
    android.R.attr.textViewStyle) {

    constructor(context: Context) : this(context, null)

    /**
     * Declared above the init block because Kotlin runs initializers in source order, so the
     * helper exists before init reads and writes it.
     */
    private val styleHelper = TextViewButtonHelper(this)

    init {
        // Without attributes, for example from the one-argument constructor, the helper's existing
        // mode is used unchanged.
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.AppStyleButton)
            styleHelper.mode = ta.getInt(R.styleable.AppStyleButton_btn_style, 1)
            ta.recycle()
        }
        val textView = styleHelper.textView
        // Modes 0 to 15 each pick a style class and its variant argument; any other value falls
        // back to LargeButtonStyle variant 0, the same as mode 1, so mode 20 looks like a default
        // button.
        val style: BaseButtonStyle = when (styleHelper.mode) {
            0 -> HugeButtonStyle(textView.context, 0)
            1 -> LargeButtonStyle(textView.context, 0)
            2 -> HugeButtonStyle(textView.context, 1)
            3 -> TextButtonStyle(textView.context, 0)
            4 -> FilledButtonStyle(textView.context)
            5 -> TextButtonStyle(textView.context, 1)
            6 -> OutlinedButtonStyle(textView.context, 0)
            7 -> LargeButtonStyle(textView.context, 1)
            8 -> OutlinedButtonStyle(textView.context, 1)
            9 -> TonalButtonStyle(textView.context, 0)
            10 -> LargeButtonStyle(textView.context, 2)
            11 -> TonalButtonStyle(textView.context, 1)
            12 -> LargeButtonStyle(textView.context, 4)
            13 -> MiniButtonStyle(textView.context)
            14 -> LargeButtonStyle(textView.context, 3)
            15 -> SmallButtonStyle(textView.context)
            else -> LargeButtonStyle(textView.context, 0)
        }
        styleHelper.style = style

        val tint = style.getBackgroundTint()
        // A null tint leaves the helper's fill colors untouched, while stroke and corner values
        // are always overwritten.
        if (tint != null) styleHelper.fillColors = tint
        styleHelper.cornerRadius = style.getCornerRadius()
        styleHelper.strokeColor = style.getStrokeColor()
        styleHelper.strokeWidth = style.getStrokeWidth()
        style.getRippleColor()?.let { styleHelper.rippleColor = it }

        // The text appearance is applied before the explicit text color, so a non-null style color
        // wins over the color the appearance sets.
        style.getTextAppearance()?.let { TextViewCompat.setTextAppearance(textView, it) }
        textView.minimumHeight = style.getButtonHeight()
        style.getTextColor()?.let { textView.setTextColor(it) }
        // The background is built only after every helper field above is set, so it reflects the
        // final style values.
        textView.background = styleHelper.buildBackground()
    }

    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }
}
