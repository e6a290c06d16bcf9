package app.ui.textbutton

import android.widget.TextView

/**
 * TextView 按钮样式帮助类
 */
class TextViewButtonHelper(val textView: TextView) : ButtonBackground(textView) {

    /**
     * 当前按钮样式
     */
    var style: BaseButtonStyle? = null

    /**
     * 模式。
     */
    var mode: Int = 1
}
