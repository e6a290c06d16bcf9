/*
 * Routes a tag item click by the key of the parent tag. Under related_tags, every click goes to
 * itemMutiClickListener with both the parent and item positions. For any other tag, clicking an
 * item whose selected is 1 is ignored, and other clicks go to itemClickListener with the item
 * position only. A null callback makes the click do nothing.
 */
package com.brirarix.reader.ui.classify.adapter

import android.view.View
import com.brirarix.reader.data.tag.TagBean
import com.brirarix.reader.data.tag.TagItemBean

/**
 * 标签的 item 点击事件处理
 */
internal class TagItemClickHandler(
    private val tag: TagBean,
    private val itemClickListener: ((TagBean, Int) -> Unit)?,
    private val itemMutiClickListener: ((TagBean, TagItemBean, Int, Int) -> Unit)?,
    private val parentPosition: Int,
) : (View, TagItemBean, Int) -> Unit {

    override fun invoke(layout: View, item: TagItemBean, position: Int) {
        if (tag.key == "related_tags") {
            itemMutiClickListener?.invoke(tag, item, parentPosition, position)
        } else {
            if (item.selected == 1) return
            itemClickListener?.invoke(tag, position)
        }
    }
}
