/*
 * AppCompatTextView carrying up to two compound icons, start and end, held by
 * CompoundDrawableHelper and set either from XML attributes or through setIcon1 and setIcon2. Init
 * copies the icon drawables, tints, sizes and gravities plus two layout flags into the helper,
 * then sets gravity and font padding and applies the drawables. On each measure, when the flags
 * allow it and either icon has gravity 2, it works out the width left over after the text, padding
 * and icons. It then shifts the icons inward by half that amount so they sit beside the centered
 * text, and refreshes the helper only when the offsets change.
 */
package com.brirarix.theme.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import com.brirarix.theme.R
import app.ui.textbutton.CompoundDrawableHelper

open class KmButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val iconHelper = CompoundDrawableHelper(this)

    init {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.KmButton)
            // Defaults to true; it selects Gravity.CENTER below and also gates the offset work in
            // onMeasure.
            iconHelper.attached = ta.getBoolean(R.styleable.KmButton_btn_auto_text_center, true)
            // Defaults to the view's current includeFontPadding, and the value read here is
            // written back to includeFontPadding after the attributes are parsed.
            iconHelper.centered = ta.getBoolean(R.styleable.KmButton_btn_include_font_padding, includeFontPadding)
            iconHelper.locked = ta.getBoolean(R.styleable.KmButton_btn_disable_icon, false)
            iconHelper.startDrawable = iconHelper.loadDrawable(ta.getResourceId(R.styleable.KmButton_btn_icon1, 0))
            ta.getResourceId(R.styleable.KmButton_btn_icon1_tint, 0)
            iconHelper.startTint = ta.getColorStateList(R.styleable.KmButton_btn_icon1_tint)
            iconHelper.startWidth = ta.getDimensionPixelSize(R.styleable.KmButton_btn_icon1_width, 0)
            iconHelper.startHeight = ta.getDimensionPixelSize(R.styleable.KmButton_btn_icon1_height, 0)
            // Gravity defaults to 1; only the value 2 triggers icon shifting in onMeasure.
            iconHelper.startGravity = ta.getInt(R.styleable.KmButton_btn_icon1_gravity, 1)
            iconHelper.endDrawable = iconHelper.loadDrawable(ta.getResourceId(R.styleable.KmButton_btn_icon2, 0))
            ta.getResourceId(R.styleable.KmButton_btn_icon2_tint, 0)
            iconHelper.endTint = ta.getColorStateList(R.styleable.KmButton_btn_icon2_tint)
            iconHelper.endWidth = ta.getDimensionPixelSize(R.styleable.KmButton_btn_icon2_width, 0)
            iconHelper.endHeight = ta.getDimensionPixelSize(R.styleable.KmButton_btn_icon2_height, 0)
            iconHelper.endGravity = ta.getInt(R.styleable.KmButton_btn_icon2_gravity, 1)
            ta.recycle()
        }
        includeFontPadding = iconHelper.centered
        gravity = if (iconHelper.attached) Gravity.CENTER else Gravity.CENTER_VERTICAL
        iconHelper.updateDrawables()
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super runs first so that measuredWidth is settled before the spare width is derived from
        // it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Icon gravity 2 keeps the icons next to the centered text
        if (!iconHelper.attached || iconHelper.locked ||
            (iconHelper.startGravity != 2) && (iconHelper.endGravity != 2)) return

        val textViewParams = iconHelper.textView

        var startIconTotalWidth = 0
        var endIconTotalWidth = 0

        val compoundDrawablePadding = textViewParams.compoundDrawablePadding

        // An icon takes up its explicit width, or its intrinsic width when the width is 0 or less,
        // plus the compound drawable padding.
        iconHelper.startDrawable?.let {
            val startIconWidth = iconHelper.startWidth
            startIconTotalWidth = compoundDrawablePadding +
                    if (startIconWidth > 0) {
                        startIconWidth
                    } else {
                        it.intrinsicWidth
                    }
        }
        iconHelper.endDrawable?.let {
            val endIconWidth = iconHelper.endWidth
            endIconTotalWidth = compoundDrawablePadding +
                    if (endIconWidth > 0) {
                        endIconWidth
                    } else {
                        it.intrinsicWidth
                    }
        }

        // The text is truncated to the width left after padding and icons, so a long label is
        // measured at its shortened width.
        val ellipsizeText = TextUtils.ellipsize(
            textViewParams.text,
            textViewParams.paint,
            (textViewParams.measuredWidth - textViewParams.paddingLeft -
                    textViewParams.paddingRight - startIconTotalWidth - endIconTotalWidth).toFloat(),
            TextUtils.TruncateAt.END
        )
        // Adding 0.5f before truncating to Int rounds the float width to the nearest pixel.
        val textWidth = (Layout.getDesiredWidth(
            ellipsizeText,
            textViewParams.paint
        ) + 0.5f).toInt()
        // Example: measuredWidth 300, padding 20 on each side, a start icon of 24 plus padding 8
        // (total 32), no end icon and text width 100 give spared = 300 - 100 - 40 - 32 = 128.
        val spared =
            textViewParams.measuredWidth - textWidth -
                    textViewParams.paddingLeft - textViewParams.paddingRight -
                    startIconTotalWidth - endIconTotalWidth

        val startOffset: Int
        val endOffset: Int
        // Offsets depend only on which icons exist, not on which one has gravity 2; spared 128
        // gives startOffset 64 and endOffset -64, and an odd 127 gives 63 and -63 through integer
        // division.
        if ((startIconTotalWidth > 0) && (endIconTotalWidth > 0)) {
            startOffset = spared / 2
            endOffset = -spared / 2
        } else if (startIconTotalWidth > 0) {
            startOffset = spared / 2
            endOffset = 0
        } else if (endIconTotalWidth > 0) {
            startOffset = 0
            endOffset = -spared / 2
        } else {
            startOffset = 0
            endOffset = 0
        }
        // The comparison avoids reapplying the drawables on every measure pass when the offsets
        // are unchanged.
        if (startOffset != iconHelper.startOffset || endOffset != iconHelper.endOffset) {
            iconHelper.startOffset = startOffset
            iconHelper.endOffset = endOffset
            iconHelper.updateDrawables()
        }
    }

    /**
     * A width or height of 0 makes onMeasure's spacing fall back to the drawable's intrinsic
     * width; a null gravity is passed to the helper as-is.
     */
    @JvmOverloads
    fun setIcon1(
        drawable: Drawable? = null,
        width: Int = 0,
        height: Int = 0,
        tint: ColorStateList? = null,
        gravity: Int? = null
    ) {
        iconHelper.setStartDrawable(drawable, width, height, tint, gravity)
    }

    @JvmOverloads
    fun setIcon1(
        @DrawableRes resId: Int,
        width: Int = 0,
        height: Int = 0,
        tint: ColorStateList? = null,
        gravity: Int? = null
    ) {
        // Resolves the resource through the helper's loadDrawable, then follows the same path as
        // the Drawable overload.
        iconHelper.setStartDrawable(iconHelper.loadDrawable(resId), width, height, tint, gravity)
    }

    /**
     * Mirrors setIcon1 for the end icon, with the same defaults and the same width fallback in
     * onMeasure.
     */
    @JvmOverloads
    fun setIcon2(
        drawable: Drawable? = null,
        width: Int = 0,
        height: Int = 0,
        tint: ColorStateList? = null,
        gravity: Int? = null
    ) {
        iconHelper.setEndDrawable(drawable, width, height, tint, gravity)
    }

    @JvmOverloads
    fun setIcon2(
        @DrawableRes resId: Int,
        width: Int = 0,
        height: Int = 0,
        tint: ColorStateList? = null,
        gravity: Int? = null
    ) {
        // Loads the resource through the helper, then sets it as the end icon exactly as the
        // Drawable overload does.
        iconHelper.setEndDrawable(iconHelper.loadDrawable(resId), width, height, tint, gravity)
    }
}
