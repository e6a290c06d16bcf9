/*
 * Maps an integer variant onto color lists for text, background and ripple. The color and stroke
 * methods are final, so subclasses vary only height, text appearance and corner radius. Values
 * outside 0–3, such as the 4 that MiniButtonStyle passes, take the else branches. Stroke is always
 * absent, with a null color and zero width, so ButtonBackground adds no stroke layer for these
 * styles. Each call re-resolves resources and returns a new ColorStateList.
 */
package app.ui.textbutton

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.brirarix.commons.tools.os.DisplayUtils
import com.brirarix.theme.R

/**
 * 大按钮样式的基础实现。提供具体的颜色和尺寸定义。
 *
 * 具体的样式通过 variant 参数区分：
 * - 0: Filled (填充按钮)
 * - 1: Outlined
 * - 2: Tonal (浅底按钮)
 * - 3: Small (小按钮)
 */
open class LargeButtonStyle(
    context: Context,
    private val variant: Int
) : BaseButtonStyle(context) {

    /**
     * Variant codes. Any other value takes the else branch of every when.
     */
    companion object {
        private const val VARIANT_FILLED = 0
        private const val VARIANT_OUTLINED = 1
        private const val VARIANT_TONAL = 2
        private const val VARIANT_SMALL = 3
    }

    /**
     * Every branch currently resolves the same large height; subclasses override this for other
     * sizes.
     */
    override fun getButtonHeight(): Int {
        return when (variant) {
            VARIANT_FILLED -> DisplayUtils.dimenToPixels(context, R.dimen.theme_button_height_large)
            VARIANT_OUTLINED -> DisplayUtils.dimenToPixels(context, R.dimen.theme_button_height_large)
            VARIANT_TONAL -> DisplayUtils.dimenToPixels(context, R.dimen.theme_button_height_large)
            VARIANT_SMALL -> DisplayUtils.dimenToPixels(context, R.dimen.theme_button_height_large)
            else -> DisplayUtils.dimenToPixels(context, R.dimen.theme_button_height_large)
        }
    }

    /**
     * Every branch returns the same large text appearance; subclasses override it to choose huge
     * or small.
     */
    override fun getTextAppearance(): Int? {
        return when (variant) {
            VARIANT_FILLED -> R.style.theme_text_appearance_button_large
            VARIANT_OUTLINED -> R.style.theme_text_appearance_button_large
            VARIANT_TONAL -> R.style.theme_text_appearance_button_large
            VARIANT_SMALL -> R.style.theme_text_appearance_button_large
            else -> R.style.theme_text_appearance_button_large
        }
    }

    /**
     * createColorStateList gives the entries this priority: pressed, then disabled, then selected,
     * then default.
     */
    final override fun getTextColor(): ColorStateList? {
        return when (variant) {
            VARIANT_FILLED -> {
                // Filled 按钮样式
                val enableColor = ContextCompat.getColor(context, R.color.on_accent1_daynight)
                // The pressed color equals the enabled color, so pressing leaves the text color
                // unchanged.
                val pressedColor = ContextCompat.getColor(context, R.color.on_accent1_daynight)

                // The selected color uses alpha (0.2f * 255).toInt() = 51.
                createColorStateList(
                    enableColor,
                    ContextCompat.getColor(context, R.color.fade_black_10_daynight),
                    ColorUtils.setAlphaComponent(
                        ContextCompat.getColor(context, R.color.on_accent1_daynight),
                        (0.2f * 255).toInt()
                    ),
                    pressedColor//按下状态
                )
            }

            VARIANT_OUTLINED -> {
                // Outlined 按钮样式
                val color = ContextCompat.getColor(context, R.color.on_accent2_daynight)

                // Default and pressed use on_accent2. Disabled and selected use on_accent1 at
                // alpha 25 and 51.
                createColorStateList(
                    color,
                    ColorUtils.setAlphaComponent(
                        ContextCompat.getColor(context, R.color.on_accent1_daynight),
                        (0.1f * 255).toInt()
                    ),
                    ColorUtils.setAlphaComponent(
                        ContextCompat.getColor(context, R.color.on_accent1_daynight),
                        (0.2f * 255).toInt()
                    ),
                    color//按下状态
                )
            }

            VARIANT_TONAL -> {
                // Tonal 按钮样式
                val textColor = ContextCompat.getColor(context, R.color.on_accent2_secondary_daynight)

                // One base color in four forms: full for default and pressed, alpha 25 when
                // disabled, alpha 51 when selected.
                createColorStateList(
                    textColor,
                    ColorUtils.setAlphaComponent(
                        ContextCompat.getColor(context, R.color.on_accent2_secondary_daynight),
                        (0.1f * 255).toInt()
                    ),
                    ColorUtils.setAlphaComponent(
                        ContextCompat.getColor(context, R.color.on_accent2_secondary_daynight),
                        (0.2f * 255).toInt()
                    ),
                    textColor//按下状态
                )
            }

            VARIANT_SMALL -> {
                // Small 按钮
                val textColor = ContextCompat.getColor(context, R.color.on_accent3_secondary_daynight)
                val pressedTextColor = ContextCompat.getColor(context, R.color.on_accent3_secondary_pressed)
                val disabledTextColor = ContextCompat.getColor(context, R.color.fade_black_20_daynight)

                // Passes a dedicated pressed color, so the pressed entry differs from the default
                // one.
                createColorStateList(
                    textColor,
                    ContextCompat.getColor(context, R.color.fade_black_10_daynight),
                    disabledTextColor,
                    pressedTextColor
                )
            }

            else -> {
                // 默认。主要用于 MiniButtonStyle
                val textColor = ContextCompat.getColor(context, R.color.on_accent3_daynight)
                val pressedTextColor = ContextCompat.getColor(context, R.color.on_accent3_pressed)
                val disabledTextColor = ContextCompat.getColor(context, R.color.fade_black_20_daynight)

                // Built the same way as the small branch, but from the accent3 colors rather than
                // the accent3 secondary ones.
                createColorStateList(
                    textColor,
                    ContextCompat.getColor(context, R.color.fade_black_10_daynight),
                    disabledTextColor,
                    pressedTextColor
                )
            }
        }
    }

    /**
     * Null for every variant, so no stroke layer is built.
     */
    final override fun getStrokeColor(): ColorStateList? {
        return null
    }

    /**
     * Zero for every variant, which matches the absent stroke color above.
     */
    final override fun getStrokeWidth(): Float {
        return 0f
    }

    /**
     * The filled and outlined lists pass a null press color, so they carry no pressed entry.
     */
    final override fun getBackgroundTint(): ColorStateList? {
        return when (variant) {
            VARIANT_FILLED -> {
                // Filled 按钮样式
                createColorStateList(
                    ContextCompat.getColor(context, R.color.accent1_daynight),
                    ContextCompat.getColor(context, R.color.fade_black_5_daynight),
                    ColorUtils.setAlphaComponent(
                        ContextCompat.getColor(context, R.color.accent1_daynight),
                        (0.1f * 255).toInt()
                    ),
                    null
                )
            }

            VARIANT_OUTLINED -> {

                // Disabled and selected share fade_black_5 here, so the two states look alike.
                createColorStateList(
                    ContextCompat.getColor(context, R.color.accent2_daynight),
                    ContextCompat.getColor(context, R.color.fade_black_5_daynight),
                    ContextCompat.getColor(context, R.color.fade_black_5_daynight),
                    null
                )
            }

            VARIANT_TONAL -> {
                // The same color in every state, so state changes never alter the tonal
                // background.
                val color = ContextCompat.getColor(context, R.color.accent2_secondary_daynight)

                createColorStateList(
                    color,
                    color,
                    color,
                    null
                )
            }

            // A single color that applies to every state.
            VARIANT_SMALL -> {
                // Small 按钮
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.accent3_secondary_daynight))
            }

            else -> {
                // 默认。主要用于 MiniButtonStyle
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.accent3_daynight))
            }
        }
    }

    /**
     * The doubled alpha in createPressedColorList turns alpha 64 into 128, and caps 200 at 255.
     */
    final override fun getRippleColor(): ColorStateList? {
        return when (variant) {
            VARIANT_FILLED -> {
                createPressedColorList(ContextCompat.getColor(context, R.color.theme_pressed_overlay))
            }

            VARIANT_OUTLINED -> {
                createPressedColorList(ContextCompat.getColor(context, R.color.theme_pressed_light))
            }

            VARIANT_TONAL -> {
                createPressedColorList(ContextCompat.getColor(context, R.color.theme_pressed_overlay))
            }

            // With a transparent list, ButtonBackground's pressed check finds no color and skips
            // the RippleDrawable.
            VARIANT_SMALL -> ColorStateList.valueOf(Color.TRANSPARENT)

            else -> {
                // MiniButtonStyle 的情况
                ColorStateList.valueOf(Color.TRANSPARENT)
            }
        }
    }

    /**
     * Every branch resolves surface_radius_20.
     */
    override fun getCornerRadius(): Float {
        return when (variant) {
            VARIANT_FILLED -> DisplayUtils.dimenToPixels(context, R.dimen.surface_radius_20).toFloat()

            VARIANT_OUTLINED -> DisplayUtils.dimenToPixels(context, R.dimen.surface_radius_20).toFloat()

            VARIANT_TONAL -> DisplayUtils.dimenToPixels(context, R.dimen.surface_radius_20).toFloat()

            VARIANT_SMALL -> DisplayUtils.dimenToPixels(context, R.dimen.surface_radius_20).toFloat()

            else -> DisplayUtils.dimenToPixels(context, R.dimen.surface_radius_20).toFloat()
        }
    }
}
