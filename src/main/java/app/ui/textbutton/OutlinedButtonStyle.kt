/*
 * Reuses LargeButtonStyle's variant 1 (outlined) colors and picks the size from variant3. Passing
 * 0 selects the huge height, huge text appearance and surface_radius_25. Any other value selects
 * the small height, small text and surface_radius_14. Because the stroke comes from the parent, no
 * stroke is drawn.
 */
package app.ui.textbutton

import android.content.Context
import com.brirarix.commons.tools.os.DisplayUtils
import com.brirarix.theme.R

class OutlinedButtonStyle(
    context: Context,
    private val variant3: Int
) : LargeButtonStyle(context, 1) {

    /**
     * Every value other than 0 falls to the small size.
     */
    override fun getButtonHeight(): Int {
        return when (variant3) {
            0 -> DisplayUtils.dimenToPixels(context, R.dimen.theme_button_height_huge)
            else -> {
                // 小按钮样式
                DisplayUtils.dimenToPixels(context, R.dimen.theme_button_height_small)
            }
        }
    }

    override fun getTextAppearance(): Int? {
        return when (variant3) {
            0 -> R.style.theme_text_appearance_button_huge
            else -> {
                // 小按钮样式
                R.style.theme_text_appearance_button_small
            }
        }
    }

    override fun getCornerRadius(): Float {
        return when (variant3) {
            0 -> DisplayUtils.dimenToPixels(context, R.dimen.surface_radius_25).toFloat()
            else -> {
                // 小按钮样式
                DisplayUtils.dimenToPixels(context, R.dimen.surface_radius_14).toFloat()
            }
        }
    }
}
