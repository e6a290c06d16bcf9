/*
 * A view holder that keeps the bookshelf row binding for the page adapter.
 */
package com.brirarix.reader.ui.bookshelf.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.ItemBookShelfBinding

class BookShelfPageViewHolder(
    val binding: ItemBookShelfBinding
) : RecyclerView.ViewHolder(binding.root)
