/*
 * Callback contract for book-library rows: opening a book and changing a tag filter.
 */
package com.brirarix.reader.ui.booklibrary.adapter

import com.brirarix.reader.model.booklibrary.BookLibraryChildModel

interface BookChildClickCallback {
    fun onItemClick(book: BookLibraryChildModel)
    fun onTagChanged(tag: String, sex: Int?)
}
