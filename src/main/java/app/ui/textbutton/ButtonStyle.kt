package app.ui.textbutton

import android.content.res.ColorStateList

/**
 * 按钮样式配置。 定义按钮的各种外观属性。
 */
interface ButtonStyle {
    /**
     * 获取按钮的文字颜色。可为null。
     *
     * @return 文字颜色ColorStateList，或 null
     */
    fun getTextColor(): ColorStateList?

    /**
     * 描边颜色。可为null。
     * @return 返回描边颜色，可为null
     */
    fun getStrokeColor(): ColorStateList?

    /**
     * 描边宽度。单位px。
     * @return 返回描边宽度，单位px
     */
    fun getStrokeWidth(): Float

    /**
     * 返回按钮背景主要颜色。可为null。
     * @return 返回按钮背景主要颜色
     */
    fun getBackgroundTint(): ColorStateList?

    /**
     * 返回ripple颜色
     * @return 返回ripple颜色
     */
    fun getRippleColor(): ColorStateList?

    /**
     * 返回按钮的固定高度
     * @return 返回按钮的固定高度，单位px。
     */
    fun getButtonHeight(): Int

    /**
     * 圆角半径。单位px。
     * @return 圆角半径，单位px
     */
    fun getCornerRadius(): Float
}
