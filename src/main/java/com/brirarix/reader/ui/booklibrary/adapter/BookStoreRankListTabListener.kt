/*
 * Reacts to an index pick in a rank-list tab strip by recording the index on the row's model and
 * rebinding the same holder so it shows that tab.
 */
package com.brirarix.reader.ui.booklibrary.adapter

import com.brirarix.reader.model.booklibrary.BookLibraryItemModel
import listener.OnIndexSelectListener

class BookStoreRankListTabListener(
    private val book: BookLibraryItemModel,
    private val holder: BookStoreBookRankListViewHolder,
    private val position: Int,
    private val list: List<BookLibraryItemModel>,
    private val rankType: String?,
    private val callback: BookChildClickCallback?
) : OnIndexSelectListener {

    override fun onIndexSelected(index: Int) {
        book.selectedIndex = index
        holder.bind(book, position, list, rankType, callback, holder.onSectionClick)
    }

}
