/*
 * Holds the tag-item binding for one grid cell and exposes a static type constant of 0.
 */
package com.brirarix.reader.ui.booklibrary.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.ItemBookstoreTagItemBinding

class BookStoreTagCategoryItemViewHolder(val binding: ItemBookstoreTagItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        @JvmField
        val type = 0
    }
}
