/*
 * Handles a tap on a read-history row using the edit mode captured at bind time. In edit mode it
 * asks the callback to toggle the row; otherwise it opens the item as a Book.
 */
package com.brirarix.reader.ui.bookshelf.adapter

import android.view.View
import reader.bookshelf.ReadHistoryItem

class ReadLogClickListener(
    val editMode: Boolean,
    val callback: ReadHistoryListAdapter.ItemActionListener,
    val position: Int,
    val item: ReadHistoryItem.BookItem,
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val flag = BookshelfReadLogViewHolder.DEFAULT_FLAG
        if (editMode) {
            callback.onItemToggle(position)
        } else {
            callback.onBookClick(item.toBook())
        }
    }
}
