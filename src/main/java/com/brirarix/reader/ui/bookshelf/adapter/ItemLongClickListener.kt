/*
 * Routes a long press by kind. Kind 0 casts target to BookShelfPageAdapter and calls its
 * listener's onItemClick. Any other kind casts target to ItemActionListener and calls
 * onItemLongClick. The press is always consumed by returning true.
 */
package com.brirarix.reader.ui.bookshelf.adapter

import android.view.View

class ItemLongClickListener(
    val position: Int,
    val kind: Int,
    val target: Any
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        when (kind) {
            0 -> {
                // If kind and target do not match, this cast throws ClassCastException.
                target as BookShelfPageAdapter
                target.listener.onItemClick(position)
            }

            else -> {
                val callback = target as ReadHistoryListAdapter.ItemActionListener
                val flag = BookshelfReadLogViewHolder.DEFAULT_FLAG
                callback.onItemLongClick(position)
            }
        }
        return true
    }
}
