/*
 * A view holder that keeps the binding for one read-log tab.
 */
package com.brirarix.reader.ui.bookshelf.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.ItemBookShelfReadLogTabBinding

class BookshelfReadLogTabViewHolder(
    val binding: ItemBookShelfReadLogTabBinding
) : RecyclerView.ViewHolder(binding.root)
