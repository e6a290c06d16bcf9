/*
 * Passes variant 4, which matches none of LargeButtonStyle's codes, so its colors come from the
 * else branches: accent3 background and transparent ripple. Height, text appearance and corner
 * radius use the small resources.
 */
package app.ui.textbutton

import android.content.Context
import androidx.annotation.StyleRes
import com.brirarix.commons.tools.os.DisplayUtils
import com.brirarix.theme.R

/**
 * 迷你按钮
 */
class MiniButtonStyle(context: Context) : LargeButtonStyle(context, 4) {

    override fun getButtonHeight(): Int {
        return DisplayUtils.dimenToPixels(context, R.dimen.theme_button_height_small)
    }

    @StyleRes
    override fun getTextAppearance(): Int? {

        return R.style.theme_text_appearance_button_small
    }

    override fun getCornerRadius(): Float {
        return DisplayUtils.dimenToPixels(context, R.dimen.surface_radius_14).toFloat()
    }
}
