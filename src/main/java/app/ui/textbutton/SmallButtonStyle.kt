/*
 * Uses LargeButtonStyle's variant 3 colors: accent3 secondary background, transparent ripple, and
 * a dedicated pressed text color. Height, text appearance and radius always use the small
 * resources.
 */
package app.ui.textbutton

import android.content.Context
import androidx.annotation.StyleRes
import com.brirarix.commons.tools.os.DisplayUtils
import com.brirarix.theme.R

/**
 * 小按钮
 */
class SmallButtonStyle(context: Context) : LargeButtonStyle(context, 3) {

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
