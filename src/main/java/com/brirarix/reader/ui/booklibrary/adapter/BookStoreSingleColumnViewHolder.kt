/*
 * Holds the binding of a single-column section row; the row's view is the binding's root.
 */
package com.brirarix.reader.ui.booklibrary.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.BookstoreSingleColumnBinding

class BookStoreSingleColumnViewHolder(val binding: BookstoreSingleColumnBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
