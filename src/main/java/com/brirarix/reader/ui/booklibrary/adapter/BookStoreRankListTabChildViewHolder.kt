package com.brirarix.reader.ui.booklibrary.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.ItemBookstoreDoubleColumnNumberBinding

/**
 * One numbered book in the rank-list grid; each column is itemWidth wide so about two fit on
 * screen.
 */
class BookStoreRankListTabChildViewHolder(
    val binding: ItemBookstoreDoubleColumnNumberBinding,
    itemWidth: Int
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.layoutParams = RecyclerView.LayoutParams(
            itemWidth, RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }
}
