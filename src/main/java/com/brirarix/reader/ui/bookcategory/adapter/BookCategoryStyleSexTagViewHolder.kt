/*
 * View holder for one selectable tag row, exposing its title and indicator views.
 */
package com.brirarix.reader.ui.bookcategory.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.ItemBookCategoryStyleSexTagBinding

class BookCategoryStyleSexTagViewHolder(val binding: ItemBookCategoryStyleSexTagBinding) :
    RecyclerView.ViewHolder(binding.root)
