/*
 * Applies a tab pick in a tag category row by saving the index on the row's model and rebinding
 * the holder with its own callback, which may request the section.
 */
package com.brirarix.reader.ui.booklibrary.adapter

import com.brirarix.reader.model.booklibrary.BookLibraryItemModel

class BookStoreTagCategoryTabListener(
    private val book: BookLibraryItemModel,
    private val holder: BookStoreTagCategoryViewHolder,
    private val position: Int,
    private val list: List<BookLibraryItemModel>,
    private val titles: List<String>
) : BookStoreTagCategoryTabAdapter.OnTabSelectListener {

    override fun onTabSelected(index: Int) {
        book.selectedIndex = index
        holder.bind(book, position, list, titles, holder.callback)
    }
}
