package com.brirarix.reader.ui.bookshelf.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.ItemBookShelfAddBinding

/**
 * Holds the add-book cell that closes the shelf grid.
 */
class BookShelfAddViewHolder(
    val binding: ItemBookShelfAddBinding
) : RecyclerView.ViewHolder(binding.root)
