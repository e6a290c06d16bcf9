/*
 * Wraps the binding of one category tab, whose root view holds the title text.
 */
package com.brirarix.reader.ui.booklibrary.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.ItemBookStoreTabTabBinding

class BookStoreTagCategoryTabViewHolder(val binding: ItemBookStoreTabTabBinding) : RecyclerView.ViewHolder(binding.root)
