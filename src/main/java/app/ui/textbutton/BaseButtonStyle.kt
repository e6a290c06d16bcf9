package app.ui.textbutton

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.StyleRes

/**
 * 基础按钮样式实现。
 */
abstract class BaseButtonStyle(val context: Context) : ButtonStyle {

    /**
     * 获取文字样式。
     * @return 文字样式。
     */
    @StyleRes
    abstract fun getTextAppearance(): Int?

    override fun getBackgroundTint(): ColorStateList? = null
}
