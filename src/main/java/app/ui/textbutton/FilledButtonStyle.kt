/*
 * Supplies a transparent-background button style whose text and stroke share one state color list,
 * built once in init. Pressed uses the pressed overlay, disabled uses the faded black, and
 * selected uses the accent at alpha (0.1f * 255).toInt() = 25. Stroke width, height and radius are
 * read from dimension resources through DisplayUtils.dimenToPixels on each call. The ripple is the
 * pressed overlay with its alpha doubled. The color and stroke methods are final, so subclasses
 * can change only text appearance, height and corner radius.
 */
package app.ui.textbutton

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.brirarix.commons.tools.os.DisplayUtils
import com.brirarix.theme.R

/**
 * 透明背景、带描边的大按钮样式。
 */
open class FilledButtonStyle(context: Context) : BaseButtonStyle(context) {

    /**
     * Resolved once in init, so these colors reflect the context's theme at construction time.
     */
    protected val backgroundColors: ColorStateList

    init {
        backgroundColors = createColorStateList(
            ContextCompat.getColor(context, R.color.accent1_daynight),
            ContextCompat.getColor(context, R.color.fade_black_10_daynight),
            ColorUtils.setAlphaComponent(
                ContextCompat.getColor(context, R.color.accent1_daynight),
                (0.1f * 255).toInt()
            ),
            ContextCompat.getColor(context, R.color.theme_pressed_overlay)// 按下的颜色
        )
    }

    @StyleRes
    override fun getTextAppearance(): Int? {
        return R.style.theme_text_appearance_button_large
    }

    final override fun getTextColor(): ColorStateList? {
        return backgroundColors
    }

    final override fun getStrokeColor(): ColorStateList? {
        return backgroundColors
    }

    final override fun getStrokeWidth(): Float {
        return DisplayUtils.dimenToPixels(context, R.dimen.theme_button_stroke_small).toFloat()
    }

    final override fun getBackgroundTint(): ColorStateList? {
        // A transparent fill leaves only the stroke and the ripple visible.
        return ColorStateList.valueOf(Color.TRANSPARENT)
    }

    final override fun getRippleColor(): ColorStateList? {
        return createPressedColorList(ContextCompat.getColor(context, R.color.theme_pressed_overlay))
    }

    override fun getButtonHeight(): Int {
        return DisplayUtils.dimenToPixels(context, R.dimen.theme_button_height_large)
    }

    override fun getCornerRadius(): Float {
        return DisplayUtils.dimenToPixels(context, R.dimen.surface_radius_20).toFloat()
    }
}
