/*
 * View holder for a category section header row, whose root view displays the header name.
 */
package com.brirarix.reader.ui.bookcategory.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.ItemBookCategoryStyleHeaderBinding

class BookCategoryStyleHeaderViewHolder(val binding: ItemBookCategoryStyleHeaderBinding) :
    RecyclerView.ViewHolder(binding.root)
