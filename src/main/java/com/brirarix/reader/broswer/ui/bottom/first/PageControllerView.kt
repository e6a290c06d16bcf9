/*
 * Inflates the page controller layout as a plain view, outside any fragment.
 */
package com.brirarix.reader.broswer.ui.bottom.first

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.BottomPopupFragPageControllerPageBinding

class PageControllerView(context: Context) : FrameLayout(context) {
    init {
        // The layout is inflated with attachToRoot false and then added explicitly, so its own
        // root becomes this frame's single child.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.bottom_popup_frag_page_controller_page, this, false)
        addView(view)
        // 使用 bind() 方法绑定视图
        BottomPopupFragPageControllerPageBinding.bind(view)

    }

}
