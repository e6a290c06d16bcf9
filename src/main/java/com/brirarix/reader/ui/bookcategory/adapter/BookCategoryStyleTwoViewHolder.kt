/*
 * View holder for one category cell, whose root view displays the name and takes clicks.
 */
package com.brirarix.reader.ui.bookcategory.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.ItemBookCategoryStyleTwoBinding

class BookCategoryStyleTwoViewHolder(val binding: ItemBookCategoryStyleTwoBinding) :
    RecyclerView.ViewHolder(binding.root)
