/*
 * Wraps one two-column book cell's binding so adapters can reach its cover, title and tag views.
 */
package com.brirarix.reader.ui.booklibrary.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.ItemBookstoreDoubleColumnBinding

class BookStoreDoubleColumnItemViewHolder(val binding: ItemBookstoreDoubleColumnBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val DEFAULT_POSITION = 0
    }
}
