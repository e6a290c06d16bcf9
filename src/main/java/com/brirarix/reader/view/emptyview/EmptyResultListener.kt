/*
 * When the empty stub inflates, this listener sets the empty-result image and a fixed title. It
 * then asks the owning EmptyView to recolor the title.
 */
package com.brirarix.reader.view.emptyview

import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import com.brirarix.bigger.R

class EmptyResultListener(private val emptyView: EmptyView) : ViewStub.OnInflateListener {
    private val imageRes = R.drawable.img_empty_result
    private val message = "暂无相关书籍"
    override fun onInflate(stub: ViewStub, inflated: View) {
        inflated.findViewById<ImageView>(R.id.empty_image_view).setImageResource(imageRes)
        inflated.findViewById<TextView>(R.id.empty_title_view).text = message
        // Runs after the text is set. It recolors only when a theme mode is set and the default
        // empty layout is in use.
        emptyView.applyEmptyTitleTheme(inflated)
    }
}
