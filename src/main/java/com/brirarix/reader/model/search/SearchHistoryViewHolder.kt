/*
 * Holds the tag item binding so the adapter can set its root text.
 */
package com.brirarix.reader.model.search

import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.ItemSearchTagBinding

class SearchHistoryViewHolder(val binding: ItemSearchTagBinding) :
    RecyclerView.ViewHolder(binding.root)
