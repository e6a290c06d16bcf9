/*
 * Holds the tag binding, whose root view SearchTagAdapter sets text on directly.
 */
package com.brirarix.reader.ui.search.recommend.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.ItemSearchTagBinding

class SearchTagViewHolder(val binding: ItemSearchTagBinding) : RecyclerView.ViewHolder(binding.root)
