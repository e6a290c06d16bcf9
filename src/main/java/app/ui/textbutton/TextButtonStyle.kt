/*
 * Keeps FilledButtonStyle's transparent background and shared text and stroke colors, and switches
 * size on its own variant. Passing 0 gives the huge height, huge text and surface_radius_25. Any
 * other value gives the small height, small text and surface_radius_14.
 */
package app.ui.textbutton

import android.content.Context
import com.brirarix.commons.tools.os.DisplayUtils
import com.brirarix.theme.R

/**
 * @property variant 0: 巨型按钮。其他: 小按钮。
 */
class TextButtonStyle(context: Context, private val variant: Int) : FilledButtonStyle(context) {

    override fun getButtonHeight(): Int {
        return when (variant) {
            0 -> DisplayUtils.dimenToPixels(context, R.dimen.theme_button_height_huge)
            else -> DisplayUtils.dimenToPixels(context, R.dimen.theme_button_height_small)
        }
    }

    override fun getTextAppearance(): Int? {
        return when (variant) {
            0 -> R.style.theme_text_appearance_button_huge
            else -> R.style.theme_text_appearance_button_small
        }
    }

    override fun getCornerRadius(): Float {
        return when (variant) {
            0 -> DisplayUtils.dimenToPixels(context, R.dimen.surface_radius_25).toFloat()
            else -> DisplayUtils.dimenToPixels(context, R.dimen.surface_radius_14).toFloat()
        }
    }
}
