@file:JvmName("ButtonColors")

package app.ui.textbutton

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.StateSet
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import kotlin.math.min

// 按钮颜色工具函数。

/**
 * 创建一个用于按下状态的ColorStateList。
 * 按下状态与其他状态均使用透明度加倍（最大 255）后的颜色。
 *
 * @param pressedColor 按下时的颜色
 * @return 按下状态的ColorStateList
 */
fun createPressedColorList(@ColorInt pressedColor: Int): ColorStateList {
    // Both entries hold the same color, so the list effectively resolves to one color whatever the
    // state.
    val states = arrayOf(
        intArrayOf(android.R.attr.state_pressed),
        StateSet.NOTHING
    )
    // Doubles the alpha, capped at 255. For example, alpha 64 becomes 128, and alpha 200 becomes
    // 255. A fully transparent color stays transparent.
    val color = ColorUtils.setAlphaComponent(pressedColor, min(Color.alpha(pressedColor) * 2, 255))
    val colors = intArrayOf(
        color,
        color
    )
    return ColorStateList(states, colors)
}

/**
 * 创建一个支持多状态的ColorStateList。
 * 优先级从高到低：按下（可选） > 禁用 > 选中 > 其他（默认状态）
 *
 * @param enableColor 正常启用状态下的颜色
 * @param disableColor 禁用状态下的颜色
 * @param selectColor 选中状态下的颜色
 * @param pressColor 按下状态下的颜色：可选
 * @return 多状态的ColorStateList
 */
fun createColorStateList(
    @ColorInt enableColor: Int,
    @ColorInt disableColor: Int,
    @ColorInt selectColor: Int,
    @ColorInt pressColor: Int?
): ColorStateList {
    // ColorStateList picks the first matching state set, so the array order is the priority order.
    // A pressed disabled button therefore shows pressColor.
    return if (pressColor != null) {
        val states = arrayOf(
            // 最高优先级：按下状态
            intArrayOf(android.R.attr.state_pressed),
            // 第二优先级：禁用状态（否定）
            intArrayOf(-android.R.attr.state_enabled),
            // 第三优先级：选中状态
            intArrayOf(android.R.attr.state_selected),
            // 默认状态（最低优先级）
            StateSet.NOTHING
        )
        val colors = intArrayOf(
            pressColor,    // 对应 pressed 状态
            disableColor,  // 对应 disabled 状态
            selectColor,   // 对应 selected 状态
            enableColor    // 对应 default 状态
        )
        ColorStateList(states, colors)
    } else {
        val states = arrayOf(
            // 最高优先级：禁用状态（否定）
            intArrayOf(-android.R.attr.state_enabled),
            // 第二优先级：选中状态
            intArrayOf(android.R.attr.state_selected),
            // 默认状态（最低优先级）
            StateSet.NOTHING
        )
        val colors = intArrayOf(
            disableColor,  // 对应 disabled 状态
            selectColor,   // 对应 selected 状态
            enableColor    // 对应 default 状态
        )
        ColorStateList(states, colors)
    }

}
