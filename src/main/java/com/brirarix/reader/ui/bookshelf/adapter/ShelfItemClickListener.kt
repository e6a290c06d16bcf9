/*
 * Dispatches a row tap by kind. Kind 0 passes a read-history BookItem to onStateClick, and any
 * other kind treats target as a BookShelfPageAdapter. In select mode the shelf item's selection
 * flips, only its row is redrawn, and the listener is told the selection changed. Otherwise a Book
 * is filled from the item's fields and handed to onBookChange.
 */
package com.brirarix.reader.ui.bookshelf.adapter

import android.view.View
import reader.bookshelf.BookShelfItem
import reader.bookshelf.ReadHistoryItem
import com.brirarix.reader.broswer.ui.data.Book

class ShelfItemClickListener(val target: Any, val position: Int, val kind: Int, val item: Any) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val callback = target as ReadHistoryListAdapter.ItemActionListener
                callback.onStateClick(
                    item as ReadHistoryItem.BookItem,
                    position
                )
            }

            else -> {
                val adapter = target as BookShelfPageAdapter
                val item = item as BookShelfItem
                if (adapter.selectMode) {
                    // Repeated taps alternate the flag, so two taps restore the original
                    // selection.
                    item.isEditSelect = !item.isEditSelect
                    adapter.notifyItemChanged(position)
                    adapter.listener.onSelectionChanged()
                } else {
                    val book = Book().apply {
                        bookId = item.bookId
                        bookName = item.bookName
                        authorName = item.authorName
                        curChapterTitle = item.currentChapterTitle
                        curChapterIdx = item.currentChapterIndex
                        curChapterPos = item.currentChapterPosition
                    }
                    adapter.listener.onBookChange(book)
                }
            }
        }
    }
}
