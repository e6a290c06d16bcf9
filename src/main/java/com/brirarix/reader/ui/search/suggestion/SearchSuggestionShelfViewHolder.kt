/*
 * Holds the shelf suggestion row's binding, so the adapter can reach its cover, title, author and
 * content views.
 */
package com.brirarix.reader.ui.search.suggestion

import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.ItemSearchSuggestionShelfBinding

class SearchSuggestionShelfViewHolder(val binding: ItemSearchSuggestionShelfBinding) :
    RecyclerView.ViewHolder(binding.root)
