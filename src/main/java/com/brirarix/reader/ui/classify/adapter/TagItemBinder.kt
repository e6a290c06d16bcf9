/*
 * Binds one tag item by writing its itemName into tag_view. The view is marked activated only when
 * selected equals 1, and the position argument is not used.
 */
package com.brirarix.reader.ui.classify.adapter

import android.view.View
import android.widget.TextView
import com.brirarix.bigger.R
import com.brirarix.reader.data.tag.TagItemBean

internal object TagItemBinder : (View, TagItemBean, Int) -> Unit {
    override fun invoke(layout: View, item: TagItemBean, position: Int) {
        val tagView = layout.findViewById<TextView>(R.id.tag_view)
        tagView.text = item.itemName
        tagView.isActivated = item.selected == 1
    }
}
