/*
 * Builds a button background Drawable from mutable fields, and at construction gives the target
 * view a rounded-rect outline with clipping. Set the fields before calling buildBackground. The
 * result is a fill (or baseDrawable), wrapped in a RippleDrawable when the pressed ripple color is
 * visible, with a stroke layer on top when strokeWidth is positive and strokeColor is set.
 * outlineRadius is shared state: the outline provider writes it and getInsetCornerRadius reads it.
 * So the stroke follows the clamped outline only after the view has been laid out.
 */
package app.ui.textbutton

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.view.ViewOutlineProvider
import kotlin.math.max

/**
 * 按钮背景绘制类。
 * 负责管理不同状态下的按钮外观。
 */
open class ButtonBackground(val targetView: View) {
    /**
     * When non-null this replaces the generated fill, and fillColors is then ignored.
     */
    var baseDrawable: Drawable? = null
    var fillColors: ColorStateList = ColorStateList.valueOf(Color.TRANSPARENT)  // 填充颜色
    var strokeColor: ColorStateList? = null       // 描边颜色
    var strokeWidth: Float = 0f                   // 描边宽度
    var cornerRadius: Float = 0f                  // 圆角半径
    /**
     * Written by the outline provider. It stays 0 until the view has had a positive size.
     */
    var outlineRadius: Float = 0f
    var rippleColor: ColorStateList = ColorStateList.valueOf(Color.TRANSPARENT)  // 波纹颜色

    /**
     * 最近一次构建的描边 Drawable。
     */
    var strokeDrawable: GradientDrawable? = null

    /**
     * 构建背景Drawable（支持所有状态）。
     *
     * @return 背景Drawable
     */
    fun buildBackground(): Drawable {
        // 创建主背景Drawable
        val backgroundDrawable = baseDrawable ?: GradientDrawable().apply {
            setColor(fillColors)
        }

        val strokeDrawable = if (strokeWidth > 0) {
            if (strokeColor != null) {
                GradientDrawable().apply {
                    // 描边
                    val insetRadius = getInsetCornerRadius()
                    setCornerRadius(insetRadius)
                    setColor(Color.TRANSPARENT)
                    setStroke(strokeWidth.toInt(), strokeColor)
                }
            } else null
        } else null

        // Holds the stroke layer from the last build, or null when that build had no stroke.
        this.strokeDrawable = strokeDrawable

        // 检查 ripple 颜色是否为透明
        val rippleColor = this.rippleColor.getColorForState(intArrayOf(android.R.attr.state_pressed), Color.TRANSPARENT)
        // Only the pressed state is probed. A list that is transparent when pressed gets no
        // ripple, even if other states are colored.
        val hasVisibleRipple = rippleColor != Color.TRANSPARENT

        val rippleDrawable = if (hasVisibleRipple) {
            // The opaque mask limits the ripple to the drawable's bounds, and clipToOutline from
            // init then rounds it.
            val maskDrawable = ColorDrawable(Color.WHITE)
            RippleDrawable(this.rippleColor, backgroundDrawable, maskDrawable)
        } else {
            backgroundDrawable
        }

        // 如果有描边，则需要用 LayerDrawable 来堆叠背景和描边
        return if (strokeDrawable != null) {
            // Later layers draw on top, so the stroke stays visible over the ripple.
            LayerDrawable(arrayOf(rippleDrawable, strokeDrawable))
        } else {
            rippleDrawable
        }
    }

    /**
     * 获取内缩后的圆角半径。
     * 如果外部背景有圆角，描边的圆角半径应该调小一些，而调小的部分，则是描边宽度的一半。
     */
    fun getInsetCornerRadius(): Float {
        // A corner radius of zero or less gives a square stroke, whatever outlineRadius holds.
        return  if (cornerRadius <= 0) {
            0f
        } else {
            (if (outlineRadius > 0) {
                // Example: outlineRadius 24 with strokeWidth 2 gives 23, so the stroke's centre
                // line sits inside the rounded outline.
                max(outlineRadius - strokeWidth / 2, 0f)
            } else {
                max(cornerRadius - strokeWidth / 2, 0f)
            }) + 0.00001f
        }
    }

    init {
        targetView.setClipToOutline(true)
        targetView.setOutlineProvider(object: ViewOutlineProvider() {
            override fun getOutline(
                view: View,
                outline: Outline
            ) {
                // Before layout no outline is set, and outlineRadius keeps its previous value.
                if (view.width <= 0 || view.height <= 0) {
                    return
                }
                // Clamped to half the height: a cornerRadius of 100 on a 48px view gives 24, a
                // pill shape.
                outlineRadius = if (cornerRadius > view.height / 2f) view.height / 2f else cornerRadius
                // 设置外轮廓为圆角矩形
                outline.setRoundRect(0, 0, view.width, view.height, outlineRadius)
            }
        })
    }
}
