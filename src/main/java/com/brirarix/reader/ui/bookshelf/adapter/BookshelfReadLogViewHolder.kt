/*
 * Keeps the inflated read-log row binding on a RecyclerView holder so the history adapter can set
 * its views directly.
 */
package com.brirarix.reader.ui.bookshelf.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.ItemBookShelfReadLogBinding

class BookshelfReadLogViewHolder(val binding: ItemBookShelfReadLogBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val DEFAULT_FLAG = 0
    }
}
