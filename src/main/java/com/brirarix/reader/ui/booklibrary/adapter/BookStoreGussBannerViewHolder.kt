/*
 * Holds the binding of a banner section row, rooted at the binding's root view.
 */
package com.brirarix.reader.ui.booklibrary.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.BookstoreGussBannerItemBinding

class BookStoreGussBannerViewHolder(val binding: BookstoreGussBannerItemBinding) :
    RecyclerView.ViewHolder(binding.root)
