/*
 * A view holder that keeps the binding for a read-log group row.
 */
package com.brirarix.reader.ui.bookshelf.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.ItemBookShelfReadLogGroupBinding

class BookshelfReadLogGroupViewHolder(
    val binding: ItemBookShelfReadLogGroupBinding
) : RecyclerView.ViewHolder(binding.root)
