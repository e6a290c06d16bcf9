/*
 * Holds the binding of one book cell in a tag group's horizontal strip, so the adapter can reach
 * its views.
 */
package com.brirarix.reader.ui.search.result

import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.ItemSearchResultTagItemBinding

class SearchResultTagItemViewHolder(val binding: ItemSearchResultTagItemBinding) :
    RecyclerView.ViewHolder(binding.root)
