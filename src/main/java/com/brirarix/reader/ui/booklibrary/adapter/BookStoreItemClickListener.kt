package com.brirarix.reader.ui.booklibrary.adapter

import android.view.View
import com.brirarix.reader.model.booklibrary.BookLibraryChildModel

/**
 * Forwards a book click to the callback. Types 1 and 3 throw when the callback is null; other
 * types drop the click.
 */
class BookStoreItemClickListener(
    private val type: Int,
    private val book: BookLibraryChildModel,
    private val callback: BookChildClickCallback?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // type: 0 double column, 1 high, 2 rank list tab child, 3 single column, else tag category item
        when (type) {
            0 -> callback?.onItemClick(book)

            1 -> callback!!.onItemClick(book)

            2 -> callback?.onItemClick(book)

            3 -> callback!!.onItemClick(book)

            else -> callback?.onItemClick(book)
        }
    }
}
